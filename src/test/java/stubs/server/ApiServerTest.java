package stubs.server;

import static org.junit.Assert.assertEquals;

import app.codec.HexXorCodec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ApiServerTest {

    @Test
    public void buyIsCreditedOnlyWhenPaidAndOncePerOrder() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        try {
            int start = call("m=signup&mode=uuid&uuid=u1").getIntValue("points");
            String buy = "m=addpoints&mode=uuid&points=1000&type=buy&orderid=GPA.1&token=t1&data=d&signature=s&uuid=u1";
            assertEquals(5, call(buy).getIntValue("errcode"));
            server.setPaidCheck((orderId, token) -> orderId.equals("GPA.1") && token.equals("t1"));
            JSONObject paid = call(buy);
            assertEquals(0, paid.getIntValue("errcode"));
            assertEquals(start + 1000, paid.getIntValue("points"));
            assertEquals(5, call(buy).getIntValue("errcode"));
            assertEquals(start + 1000, call("m=signup&mode=uuid&uuid=u1").getIntValue("points"));
        } finally {
            server.stop();
        }
    }

    private static JSONObject call(String query) throws IOException {
        URL url = new URL(System.getProperty(ApiServer.API_URL) + "?v=" + HexXorCodec.encodeHex(query));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(HexXorCodec.decodeHex(new String(in.readAllBytes(), StandardCharsets.US_ASCII)));
        }
    }
}
