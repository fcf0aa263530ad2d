/*
 * Checks how TelberenClient reports each outcome through getErrorCode and getErrorDesc. One client
 * and one request object are reused across four cases in turn: a wrong argument type, an unknown
 * device, a known device and an unreachable port. Each step therefore depends on the host and
 * device id set before it.
 */
package com.syroto.yihome.activity.homesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telberen.client.TelberenClient;
import com.telberen.client.api.civil.device.GetAlarmPlanConfig;

import org.junit.Test;

public class TelberenClientTest extends CameraTestCase {

    @Test
    public void wrongRequestObjectUnreachableCloudAndApiErrorGiveCodes() throws Exception {
        TelberenClient client = new TelberenClient();
        client.setHost("camera-cloud.example:8080");
        // A plain string is not a request type, so request returns null with code -1 and the log
        // is empty, meaning no call reached the backend.
        assertNull(client.request("not a request", 1000));
        assertEquals(-1, client.getErrorCode());
        assertEquals("wrong input object", client.getErrorDesc());
        assertTrue(backend.log().isEmpty());

        GetAlarmPlanConfig.RequestData req = new GetAlarmPlanConfig.RequestData();
        req.deviceId = "XX9999";
        req.channelId = "0";
        // An unknown device id is an API error: request returns null, and the cloud's code 3001
        // and its message are kept on the client.
        assertNull(client.request(req, 5000));
        assertEquals(3001, client.getErrorCode());
        assertEquals("设备不存在", client.getErrorDesc());

        req.deviceId = "DH1002";
        // Reusing req with a known device succeeds and brings the code back to 0, so an error code
        // does not carry over into the next call.
        GetAlarmPlanConfig.ResponseData data = client.request(req, 5000);
        assertEquals(2, data.channels.get(0).rules.size());
        assertEquals(0, client.getErrorCode());

        // Only the port changes; the request returns null and the code is -1, the same code as the
        // local input error.
        client.setHost("camera-cloud.example:9");
        assertNull(client.request(req, 1000));
        assertEquals(-1, client.getErrorCode());
    }
}
