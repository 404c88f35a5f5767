// Part of the backend stand-in (stubs/server): starts the stand-in server alone.
// Usage: java ... stubserver.Main [port]   (or -Dstub.port=PORT; -Dstub.mqtt=tcp://host:port for another broker)
package stubserver;

public final class Main {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        StubServer s = StubServer.start(port);
        System.out.println("[stub] backend stand-in on " + s.baseUrl() + " (MQTT " + s.mqtt.url + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
