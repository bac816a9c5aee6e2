/*
 * Drives ApiServiceImpl against one ApiServer shared by the class, whose address is set in
 * startServer before any service is built. Each call hands over a Reply, and Reply.await runs the
 * main looper until onResponce or onFailure arrives. The tests then check the response key, which
 * equals the request path, the parsed result type, and that callbacks came on the main thread. The
 * server's smsCodes and tokens maps show what actually reached it, and route overrides inject
 * errors and bad replies.
 */
package com.zenretix.rentcar.common;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.zenretix.rentcar.entity.CodeResult;
import com.zenretix.rentcar.entity.Garage;
import com.zenretix.rentcar.entity.LoginResult;
import com.zenretix.rentcar.entity.User;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.Map;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceImplTest {
    private static ApiServer server;
    private static final String PHONE = "13912345678";

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        System.setProperty("rentcar.api.base", server.start());
    }

    /**
     * An instance field, so it is created for each test after startServer has already set the
     * system property the service reads.
     */
    private final ApiService api = new ApiServiceImpl(RuntimeEnvironment.getApplication());

    /**
     * Builds ResultDO<data> as a generic Type, so Gson fills getData() with that class;
     * result(LoginResult.class) gives ResultDO<LoginResult>.
     */
    private static Type result(Class<?> data) {
        return TypeToken.getParameterized(ResultDO.class, data).getType();
    }

    @Test
    public void codeLoginAndMeComeBackUnderTheirPathsParsed() throws Exception {
        Reply sent = new Reply();
        api.sendCode(PHONE, sent, result(CodeResult.class));
        sent.await();
        assertEquals("laravel-sms/verify-code", sent.key);
        assertEquals("20101", ((ResultDO<?>) sent.result).getCode());
        assertTrue(sent.onMain);
        // The code the server issued for this number; the failing login below sends whichever of
        // 0000 and 1111 differs from it.
        String code = server.smsCodes.get(PHONE);

        Reply wrong = new Reply();
        api.login(PHONE, code.equals("0000") ? "1111" : "0000", "cid", "m", "n", "v", wrong, result(LoginResult.class));
        ResultDO<?> refused = (ResultDO<?>) wrong.await().result;
        assertEquals("api/login", wrong.key);
        assertFalse(refused.isStatus());
        assertEquals("验证码错误", refused.getMessage());

        Reply right = new Reply();
        // Login succeeds with a null cid; the later getUserInfo call stores "cid-1" on the token's
        // user.
        api.login(PHONE, code, null, "m", "n", "v", right, result(LoginResult.class));
        ResultDO<LoginResult> login = (ResultDO<LoginResult>) right.await().result;
        assertTrue(login.isStatus());
        String token = login.getData().getToken();
        assertEquals(PHONE, server.tokens.get(token).get("mobile"));

        Reply me = new Reply();
        api.getUserInfo("cid-1", token, me, User.class);
        assertEquals("api/me", me.await().key);
        assertEquals("用户5678", ((User) me.result).getData().getNickname());
        assertEquals("cid-1", server.tokens.get(token).get("cid"));

        // A call without a token argument carries the stored one.
        SharePerferenceUtils.getIns().putString("USER_TOKEN", token);
        Reply unbind = new Reply();
        api.unBindCid(unbind, ResultDO.class);
        assertEquals("api/unbindAppCid", unbind.await().key);
        // unBindCid removed the cid from the user that the stored token maps to.
        assertNull(server.tokens.get(token).get("cid"));
    }

    @Test
    public void listFiltersReachTheServer() throws Exception {
        Reply reply = new Reply();
        api.getGarageList(1, 0, "Brand B", "SUV", 0, 0, reply, Garage.class);
        assertEquals("api/car", reply.await().key);
        Garage garage = (Garage) reply.result;
        assertEquals(1, garage.getData().size());
        assertEquals("SUV", garage.getData().get(0).getTitle());
    }

    @Test
    public void serverErrorOrUnreadableReplyGivesFailure() throws Exception {
        // The route now throws on the server, and the service must turn that into onFailure on the
        // main thread.
        server.route("api/brands", p -> {
            throw new IllegalStateException("down");
        });
        Reply error = new Reply();
        api.getALlBrands(error, ResultDO.class);
        assertTrue(error.await().failed);
        assertTrue(error.onMain);

        // A body that is not a ResultDO envelope also ends in onFailure, and onResponce is never
        // called, so key stays null.
        server.route("api/getnews", p -> "not an envelope");
        Reply unreadable = new Reply();
        api.getNews(unreadable, ResultDO.class);
        assertTrue(unreadable.await().failed);
        assertNull(unreadable.key);
    }
}
