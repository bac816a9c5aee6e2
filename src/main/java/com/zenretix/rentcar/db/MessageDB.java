/*
 * Wraps LitePal access to stored MessageResult rows behind one shared instance. Messages are
 * saved, updated by pid, listed newest first by date, and counted as unread where the isRead
 * column equals the text "false". The instance opens or creates the database when it is built, and
 * destoryDB closes that handle.
 */
package com.zenretix.rentcar.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenretix.rentcar.entity.MessageResult;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * 数据库工具类
 */
public class MessageDB {
    private static MessageDB messageDB;
    /**
     * Opened once, when getInstance first builds the single instance.
     */
    private SQLiteDatabase db = Connector.getDatabase();//创建或打开数据库

    public synchronized static MessageDB getInstance() {
        if (messageDB == null) {
            messageDB = new MessageDB();
        }
        return messageDB;
    }

    /**
     * 保存消息到数据库
     */
    public boolean saveMessage(MessageResult messageResult) {
        // A null message is not saved and reports false.
        if (messageResult != null) {
            return messageResult.save();
        } else {
            return false;
        }
    }

    /**
     * 更新指定pid的消息
     */
    public void updateMessage(MessageResult messageResult, String pid) {
        messageResult.updateAll("pid = ?", pid);
    }

    /**
     * 从数据库读取消息
     */
    public List<MessageResult> loadMessage() {
        return DataSupport
                .order("date desc")//以时间来进行排序
                .find(MessageResult.class);
    }

    /**
     * 获取未读消息数
     */
    public int msgCount() {
        return DataSupport.where("isRead = ?","false").count(MessageResult.class);
    }


    public void destoryDB() {
        if (db != null) {
            db.close();
        }
    }
}
