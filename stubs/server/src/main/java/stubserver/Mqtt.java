// Part of the backend stand-in (stubs/server): publishes the pushes the server causes (room events, private
// messages) to a real MQTT broker (mosquitto on 127.0.0.1:1883 by default) with the paho client.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

final class Mqtt {
    final String url;
    private MqttClient client;
    private long lastTry;

    Mqtt(String url) {
        this.url = url;
    }

    /** host:port of the broker, as the app's chat_server_data "server" wants it (it adds tcp://). */
    String hostPort() {
        return url.replaceFirst("^[a-z]+://", "");
    }

    /** Publishes a JSON payload (QoS 0); a broker that cannot be reached is logged and skipped. */
    synchronized void publish(String topic, Object payload) {
        String text = payload instanceof String ? (String) payload : JSON.toJSONString(payload, SerializerFeature.DisableCircularReferenceDetect);
        System.out.println("[stub] mqtt " + topic + " " + (text.length() > 160 ? text.substring(0, 160) + "…" : text));
        try {
            if (client == null || !client.isConnected()) {
                if (System.currentTimeMillis() - lastTry < 3000) return;
                lastTry = System.currentTimeMillis();
                if (client == null) client = new MqttClient(url, "stub-server-" + Long.toHexString(System.nanoTime()), new MemoryPersistence());
                MqttConnectOptions o = new MqttConnectOptions();
                o.setCleanSession(true);
                o.setConnectionTimeout(2);
                client.connect(o);
            }
            client.publish(topic, text.getBytes(StandardCharsets.UTF_8), 0, false);
        } catch (MqttException e) {
            System.out.println("[stub] mqtt broker " + url + " not reachable: " + e.getMessage());
        }
    }

    synchronized void close() {
        try {
            if (client != null) {
                if (client.isConnected()) client.disconnect();
                client.close();
            }
        } catch (MqttException ignored) {
        }
    }
}
