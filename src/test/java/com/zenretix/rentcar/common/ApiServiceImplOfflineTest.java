/*
 * Checks that ApiServiceImpl reports onFailure when its base address points at a server that is no
 * longer running. The class starts an ApiServer only to obtain an address, stops it, then waits
 * through Reply for a welcome-info call to fail.
 */
package com.zenretix.rentcar.common;

import com.sunday.common.model.ResultDO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceImplOfflineTest {

    @BeforeClass
    public static void pointAtAStoppedServer() throws Exception {
        ApiServer server = new ApiServer();
        System.setProperty("rentcar.api.base", server.start());
        server.stop();
    }

    @Test
    public void unreachableBaseGivesFailure() throws Exception {
        Reply reply = new Reply();
        new ApiServiceImpl(RuntimeEnvironment.getApplication()).getWelcomeInfo(reply, ResultDO.class);
        assertTrue(reply.await().failed);
    }
}
