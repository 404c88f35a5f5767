// Part of the backend stand-in (stubs/server): the listening front. The JDK HttpServer answers 400 to a request line
// whose target holds a character java.net.URI refuses; the app's OkHttp sends such characters as they are (user/info
// "keys=a|b"), as real servers accept them. The front takes the connections, percent-encodes those characters in
// each request line and hands everything else on to the HttpServer unchanged.
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Front {
    private static final Pattern LENGTH = Pattern.compile("(?im)^content-length:\\s*(\\d+)");
    private final ServerSocket socket;
    private final int back;

    Front(int port, int back) throws IOException {
        this.back = back;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept);
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-front");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept(), b = new Socket("127.0.0.1", back);
                daemon(() -> answers(b, c));
                daemon(() -> requests(c, b));
            } catch (IOException ignored) {
            }
        }
    }

    private static void answers(Socket b, Socket c) {
        try (b; c) {
            b.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** Each request: its head (request line mended) and then Content-Length bytes of body. */
    private static void requests(Socket c, Socket b) {
        try (c; b) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = b.getOutputStream();
            while (true) {
                ByteArrayOutputStream head = new ByteArrayOutputStream();
                int ch, tail = 0;
                while (tail != 0x0d0a0d0a && (ch = in.read()) >= 0) {
                    head.write(ch);
                    tail = tail << 8 | ch;
                }
                if (tail != 0x0d0a0d0a) return;
                String h = head.toString(StandardCharsets.ISO_8859_1);
                int eol = h.indexOf("\r\n");
                out.write((target(h.substring(0, eol)) + h.substring(eol)).getBytes(StandardCharsets.ISO_8859_1));
                if (h.toLowerCase().contains("transfer-encoding: chunked")) {
                    in.transferTo(out);
                    return;
                }
                Matcher m = LENGTH.matcher(h);
                long left = m.find() ? Long.parseLong(m.group(1)) : 0;
                byte[] buf = new byte[8192];
                for (int n; left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0; left -= n) out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    /** "GET /a?k=x|y HTTP/1.1" -> "GET /a?k=x%7Cy HTTP/1.1". */
    static String target(String line) {
        int a = line.indexOf(' '), z = line.lastIndexOf(' ');
        if (a < 0 || z <= a) return line;
        StringBuilder s = new StringBuilder(line.substring(0, a + 1));
        for (char ch : line.substring(a + 1, z).toCharArray())
            if (ch <= 0x20 || ch >= 0x7f || "\"<>\\^`{|}".indexOf(ch) >= 0) s.append(String.format("%%%02X", (int) ch & 0xff));
            else s.append(ch);
        return s.append(line.substring(z)).toString();
    }
}
