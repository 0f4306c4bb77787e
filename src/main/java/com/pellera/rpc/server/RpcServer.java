/*
 * Serves Spring beans marked QSRpcService over a socket using Java serialization. When the context
 * refreshes, each bean is indexed by its first interface name plus version. A background thread
 * then handles one connection at a time, reading a call array and writing back the result or an
 * error object.
 */
package com.pellera.rpc.server;

import com.google.common.util.concurrent.RateLimiter;
import com.pellera.rpc.common.exp.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

@Component
public class RpcServer implements ApplicationListener<ContextRefreshedEvent> {

    /**
     * The key is the interface name with the version appended and no separator.
     */
    private Map<String, RpcServiceContext> serviceMap = new HashMap<String, RpcServiceContext>();

    public void onApplicationEvent(ContextRefreshedEvent event) {
        for (Object bean : event.getApplicationContext().getBeansWithAnnotation(QSRpcService.class).values()) {
            QSRpcService service = bean.getClass().getAnnotation(QSRpcService.class);
            RpcServiceContext context = new RpcServiceContext();
            context.object = bean;
            // Methods are indexed by name only, so among overloads the last one seen replaces the
            // earlier ones.
            for (Method method : bean.getClass().getMethods()) context.methodMap.put(method.getName(), method);
            if (service.qps() > 0) context.rateLimiter = RateLimiter.create(service.qps());
            serviceMap.put(bean.getClass().getInterfaces()[0].getName() + service.version(), context);
        }
        try {
            ServerSocket server = new ServerSocket(Integer.getInteger("qsrpc.port", 9000));
            new Thread(() -> listen(server)).start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void listen(ServerSocket server) {
        while (true) {
            try (Socket socket = server.accept()) {
                // Each connection carries one call: the service key, the method name and the
                // argument array.
                Object[] call = (Object[]) new ObjectInputStream(socket.getInputStream()).readObject();
                new ObjectOutputStream(socket.getOutputStream()).writeObject(invoke(call));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Object invoke(Object[] call) throws Exception {
        // An unknown key yields an empty context whose lookup returns null, so the caller gets
        // NotFoundException.
        RpcServiceContext context = serviceMap.getOrDefault(call[0], new RpcServiceContext());
        Method method = context.methodMap.get(call[1]);
        if (method == null) return new NotFoundException();
        // tryAcquire does not wait, so a call over the permit rate is refused rather than queued.
        if (context.rateLimiter != null && !context.rateLimiter.tryAcquire()) return new UnavailableException();
        try {
            return method.invoke(context.object, (Object[]) call[2]);
        } catch (InvocationTargetException e) {
            // An exception thrown by the target method is sent back as the reply value.
            return e.getCause();
        }
    }
}
