package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lormetix.voicecalculator.api.feedbackParams;
import com.lormetix.voicecalculator.netWork.BaseDataFetcher;
import com.lormetix.voicecalculator.netWork.RequestApi;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import okhttp3.RequestBody;
import okio.Buffer;

/** JSON request bodies and the RequestApi proxy from the shared Retrofit. */
public class BaseDataFetcherTest extends AppTest {
    private final BaseDataFetcher fetcher = new BaseDataFetcher();

    private static String content(RequestBody body) throws IOException {
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /** A bean that cannot be written as JSON. */
    public static class Broken {
        public String getValue() {
            throw new IllegalStateException("no value");
        }
    }

    @Test
    public void bodiesFromAStringAnObjectAndAMap() throws IOException {
        assertEquals("{\"a\":1}", content(fetcher.getBody("{\"a\":1}")));
        assertEquals("{\"feedback\":\"好\",\"phone\":\"1\"}", content(fetcher.getBody((Object) new feedbackParams("好", "1"))));
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", 7);
        assertEquals("{\"id\":7}", content(fetcher.getBody(map)));
        assertEquals("", content(fetcher.getBody((Object) new Broken())));
    }

    @Test
    public void theRequestApiComesFromTheSharedRetrofit() {
        RequestApi api = fetcher.getRetrofit();
        assertTrue(Proxy.isProxyClass(api.getClass()));
    }
}
