package com.zenretix.rentcar.getui;

import com.igexin.sdk.PushService;

/**
 * The app's push service, which MainActivity hands to PushManager.initialize; the push SDK runs
 * its connection in it.
 */
public class DemoPushService extends PushService {
}
