package pcreceiver;

import com.jx.jzscreenx.media.mirror.MirrorProtocol;
import com.jx.jzscreenx.media.videoRec.component.CodecOption;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the PC receiver (the program on the computer that shows the mirrored screen).
 * It speaks the app's own protocol (com.jx.jzscreenx.media.mirror.MirrorProtocol) on loopback:
 * answers a phone's handshake as told (accept, refuse, wait), sends its name and codec options,
 * confirms the stream connection, prints the codec config and the video/audio frames it receives,
 * can end the session from its side, and can open a USB session by connecting to the phone's
 * listening port as adb forward would.
 *
 * Usage: PcReceiver [--port N] [--mode accept|refuse|wait] [--name NAME] [--option key=value]...
 *        [--usb PHONE_PORT]; then commands on stdin: accept, refuse (answer a waiting phone),
 *        end (end the session from the PC), usb PHONE_PORT, unplug, quit.
 */
public class PcReceiver {

    public enum Mode { ACCEPT, REFUSE, WAIT }

    public volatile Mode mode;
    public final String name;
    public final List<CodecOption> options;
    public final AtomicInteger videoFrames = new AtomicInteger();
    public final AtomicInteger audioFrames = new AtomicInteger();
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final List<String> seen = new ArrayList<>();

    private ServerSocket server;
    private volatile Socket waiting;   // handshake waiting for accept/refuse
    private volatile Socket session;   // stream or USB connection

    public PcReceiver(Mode mode, String name, List<CodecOption> options) {
        this.mode = mode;
        this.name = name;
        this.options = options;
    }

    /** Listens on loopback; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    thread(() -> serve(s));
                } catch (IOException e) {
                    if (!server.isClosed()) {
                        throw e;
                    }
                }
            }
        });
        return server.getLocalPort();
    }

    private void serve(Socket s) throws IOException {
        MirrorProtocol.Message first = MirrorProtocol.read(s.getInputStream());
        if (first == null) {
            s.close();
        } else if (first.type == MirrorProtocol.HELLO) {
            log("HELLO " + first.text());
            if (mode == Mode.WAIT) {
                waiting = s;
                MirrorProtocol.write(s.getOutputStream(), MirrorProtocol.WAIT, name);
            } else {
                answer(s, mode == Mode.ACCEPT);
            }
            MirrorProtocol.Message next = MirrorProtocol.read(s.getInputStream());
            log(next != null && next.type == MirrorProtocol.END ? "WITHDRAWN" : "HANDSHAKE CLOSED");
            s.close();
        } else if (first.type == MirrorProtocol.STREAM) {
            log("STREAM " + first.text());
            if (mode == Mode.REFUSE) {
                answer(s, false);
                s.close();
            } else {
                MirrorProtocol.write(s.getOutputStream(), MirrorProtocol.ACCEPT, accept());
                receive(s);
            }
        } else {
            log("UNEXPECTED " + first.type);
            s.close();
        }
    }

    /** ACCEPT's payload: writeUTF(name), int n, n × (writeUTF(key), int value). */
    private byte[] accept() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(name);
        out.writeInt(options.size());
        for (CodecOption option : options) {
            out.writeUTF(option.getKey());
            out.writeInt(option.getValue());
        }
        return bytes.toByteArray();
    }

    private void answer(Socket s, boolean accept) throws IOException {
        if (accept) {
            MirrorProtocol.write(s.getOutputStream(), MirrorProtocol.ACCEPT, accept());
        } else {
            MirrorProtocol.write(s.getOutputStream(), MirrorProtocol.REFUSE, new byte[0]);
        }
        log(accept ? "ACCEPTED" : "REFUSED");
    }

    /** Answers the phone that waits for approval. */
    public void decide(boolean accept) throws IOException {
        Socket s = waiting;
        waiting = null;
        if (s != null) {
            answer(s, accept);
        }
    }

    /** Opens a USB session: connects to the phone's forwarded port and invites it. */
    public void openUsb(int phonePort) {
        thread(() -> {
            Socket s = new Socket(InetAddress.getLoopbackAddress(), phonePort);
            MirrorProtocol.write(s.getOutputStream(), MirrorProtocol.ACCEPT, accept());
            MirrorProtocol.Message hello = MirrorProtocol.read(s.getInputStream());
            log("USB " + (hello == null ? "closed" : hello.text()));
            receive(s);
        });
    }

    private void receive(Socket s) throws IOException {
        session = s;
        videoFrames.set(0);
        audioFrames.set(0);
        try {
            while (true) {
                MirrorProtocol.Message m = MirrorProtocol.read(s.getInputStream());
                if (m == null) {
                    log("CLOSED");
                    break;
                }
                if (m.type == MirrorProtocol.CONFIG) {
                    DataInputStream in = m.data();
                    log("CONFIG " + in.readInt() + "x" + in.readInt() + " csd " + (m.payload.length - 8) + " bytes");
                } else if (m.type == MirrorProtocol.VIDEO) {
                    log("VIDEO #" + videoFrames.incrementAndGet() + " " + (m.payload.length - 8) + " bytes pts " + m.data().readLong());
                } else if (m.type == MirrorProtocol.AUDIO) {
                    log("AUDIO #" + audioFrames.incrementAndGet() + " " + (m.payload.length - 8) + " bytes");
                } else if (m.type == MirrorProtocol.END) {
                    log("END BY PHONE");
                    break;
                }
            }
        } catch (IOException e) {
            log("CLOSED " + e.getMessage());
        } finally {
            s.close();
            log("SUMMARY video " + videoFrames.get() + " audio " + audioFrames.get());
        }
    }

    /** Ends the current session from the PC side. */
    public void end() throws IOException {
        Socket s = session;
        if (s != null) {
            MirrorProtocol.write(s.getOutputStream(), MirrorProtocol.END, new byte[0]);
            log("END SENT");
        }
    }

    /** Drops the current connection without END, as pulling the cable does. */
    public void unplug() throws IOException {
        Socket s = session;
        if (s != null) {
            s.close();
        }
    }

    public void close() throws IOException {
        server.close();
        unplug();
    }

    /** Waits up to 15 s for an event starting with prefix and takes it; other events stay. */
    public synchronized String await(String prefix) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            for (String event : seen) {
                if (event.startsWith(prefix)) {
                    seen.remove(event);
                    return event;
                }
            }
            String event = events.poll(Math.max(1, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if (event == null) {
                throw new IllegalStateException("no event " + prefix + ", had " + seen);
            }
            seen.add(event);
        }
    }

    private void log(String event) {
        System.out.println("[PC] " + event);
        events.add(event);
    }

    private interface Work {
        void run() throws IOException;
    }

    private static void thread(Work work) {
        Thread t = new Thread(() -> {
            try {
                work.run();
            } catch (IOException e) {
                System.out.println("[PC] " + e);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws IOException {
        int port = 27184;
        Mode mode = Mode.ACCEPT;
        String name = "PC-接收端";
        List<CodecOption> options = new ArrayList<>();
        int usb = -1;
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
                case "--port": port = Integer.parseInt(value); break;
                case "--mode": mode = Mode.valueOf(value.toUpperCase()); break;
                case "--name": name = value; break;
                case "--option":
                    options.add(new CodecOption(value.substring(0, value.indexOf('=')),
                            Integer.parseInt(value.substring(value.indexOf('=') + 1))));
                    break;
                case "--usb": usb = Integer.parseInt(value); break;
                default: throw new IllegalArgumentException(args[i]);
            }
        }
        PcReceiver pc = new PcReceiver(mode, name, options);
        System.out.println("[PC] " + name + " listening on 127.0.0.1:" + pc.start(port) + ", mode " + mode);
        if (usb > 0) {
            pc.openUsb(usb);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] cmd = line.trim().split("\\s+");
            switch (cmd[0]) {
                case "accept": pc.decide(true); break;
                case "refuse": pc.decide(false); break;
                case "end": pc.end(); break;
                case "usb": pc.openUsb(Integer.parseInt(cmd[1])); break;
                case "unplug": pc.unplug(); break;
                default: System.out.println("[PC] commands: accept, refuse, end, usb PORT, unplug, quit");
            }
        }
        pc.close();
    }
}
