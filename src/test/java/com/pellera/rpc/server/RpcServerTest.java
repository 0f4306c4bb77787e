/*
 * Starts a context holding the server and one uppercasing service, then drives it through raw
 * socket calls to check a normal result, a rate refusal and an unknown version.
 */
package com.pellera.rpc.server;

import static org.junit.Assert.*;

import com.pellera.rpc.common.exp.*;
import java.io.*;
import java.net.Socket;
import java.util.function.UnaryOperator;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class RpcServerTest {

    /**
     * At 0.1 permits per second, the first call is admitted at once and a second one made right
     * after it is refused.
     */
    @QSRpcService(version = "1", qps = 0.1f)
    public static class Upper implements UnaryOperator<String> {
        public String apply(String s) { return s.toUpperCase(); }
    }

    Object call(String version, Object... args) throws Exception {
        try (Socket socket = new Socket("localhost", 9000)) {
            // The key mirrors the server's: the first interface name with the version appended.
            new ObjectOutputStream(socket.getOutputStream()).writeObject(new Object[]{"java.util.function.UnaryOperator" + version, "apply", args});
            return new ObjectInputStream(socket.getInputStream()).readObject();
        }
    }

    @Test
    public void servesWithinQpsAndVersion() throws Exception {
        new AnnotationConfigApplicationContext(RpcServer.class, Upper.class);
        assertEquals("AB", call("1", "ab"));
        assertTrue(call("1", "ab") instanceof UnavailableException);
        assertTrue(call("2", "ab") instanceof NotFoundException);
    }
}
