// Stand-in for the game server (not the real one), for trying the client on this machine.
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game server, for trying the client on this machine. It is not the real server
 * and holds no game rules: it speaks the client's framing (a 14-byte header of u16 opcode, int body
 * length, int length, subType, flags, opcodeFlag, mode, then the body, big-endian, strings as
 * writeUTF), logs every packet the client sends, and answers from a scenario file that a person
 * writes. Resource requests (255/2) are answered with 255/3 carrying the named files from a folder.
 *
 * Scenario file: "on handshake" or "on G/N" starts a block that answers the client's first packet
 * or its opcode G/N; each "send G/N [flag F] [byte V] [short V] [int V] [string "text"] [file NAME]"
 * line in the block is one message sent back, fields in order. '#' starts a comment.
 *
 * Usage: java stubs.GameServer PORT SCENARIO FILES_DIR
 */
public final class GameServer {
	private final Map<String, List<String>> replies = new HashMap<>();
	private final File files;

	public GameServer(File scenario, File files) throws IOException {
		this.files = files;
		List<String> block = null;
		for (String raw : Files.readAllLines(scenario.toPath())) {
			String line = raw.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("on ")) {
				block = replies.computeIfAbsent(line.substring(3).trim(), k -> new ArrayList<>());
			} else if (line.startsWith("send ") && block != null) {
				block.add(line.substring(5).trim());
			} else {
				throw new IOException("scenario line not understood: " + raw);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		GameServer server = new GameServer(new File(args[1]), new File(args[2]));
		ServerSocket listener = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		log("listening on " + listener.getLocalSocketAddress());
		while (true) {
			Socket client = listener.accept();
			new Thread(() -> server.serve(client)).start();
		}
	}

	static void log(String line) {
		System.out.println("[server] " + line);
		System.out.flush();
	}

	/** Reads the client's packets until it closes, answering each from the scenario. */
	public void serve(Socket client) {
		log("client connected " + client.getRemoteSocketAddress());
		try (Socket s = client) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			boolean first = true;
			while (true) {
				int opcode = in.readUnsignedShort();
				int bodyLength = in.readInt();
				in.readInt();
				in.readByte();
				in.readByte();
				byte flag = in.readByte();
				in.readByte();
				byte[] body = new byte[bodyLength];
				in.readFully(body);
				String name = (opcode >> 8) + "/" + (opcode & 255);
				log("recv " + name + " flag=" + flag + " body=" + hex(body));
				if (first) {
					answer("handshake", out);
					first = false;
				}
				if ((opcode >> 8) == 255 && (opcode & 255) == 2) {
					sendResources(flag, body, out);
				}
				answer(name, out);
			}
		} catch (IOException e) {
			log("client gone: " + e);
		}
	}

	private void answer(String trigger, DataOutputStream out) throws IOException {
		List<String> lines = replies.get(trigger);
		if (lines == null) {
			return;
		}
		for (String line : lines) {
			List<String> tokens = tokens(line);
			String[] opcode = tokens.get(0).split("/");
			byte flag = 0;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream body = new DataOutputStream(bytes);
			for (int i = 1; i < tokens.size(); i += 2) {
				String kind = tokens.get(i);
				String value = tokens.get(i + 1);
				if (kind.equals("flag")) {
					flag = (byte) Integer.parseInt(value);
				} else if (kind.equals("byte")) {
					body.writeByte(Integer.parseInt(value));
				} else if (kind.equals("short")) {
					body.writeShort(Integer.parseInt(value));
				} else if (kind.equals("int")) {
					body.writeInt(Integer.parseInt(value));
				} else if (kind.equals("string")) {
					body.writeUTF(value);
				} else if (kind.equals("file")) {
					body.write(Files.readAllBytes(new File(files, value).toPath()));
				} else {
					throw new IOException("unknown field " + kind + " in: " + line);
				}
			}
			send(out, Integer.parseInt(opcode[0]) << 8 | Integer.parseInt(opcode[1]), flag, bytes.toByteArray());
		}
	}

	/** 255/2 carries a byte, a count, then per entry a kind byte and a writeUTF name. */
	private void sendResources(byte requestId, byte[] request, DataOutputStream out) throws IOException {
		DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(request));
		in.readByte();
		int count = in.readByte();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream body = new DataOutputStream(bytes);
		body.writeByte(count);
		for (int i = 0; i < count; i++) {
			in.readByte();
			String name = in.readUTF();
			File file = new File(files, name);
			byte[] data = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			log("resource " + name + (file.isFile() ? " " + data.length + " bytes" : " missing"));
			body.writeInt(data.length);
			body.write(data);
		}
		send(out, 255 << 8 | 3, requestId, bytes.toByteArray());
	}

	private static void send(DataOutputStream out, int opcode, byte flag, byte[] body) throws IOException {
		synchronized (out) {
			out.writeShort(opcode);
			out.writeInt(body.length);
			out.writeInt(0);
			out.writeByte(1);
			out.writeByte(0);
			out.writeByte(flag);
			out.writeByte(0);
			out.write(body);
			out.flush();
		}
		log("sent " + (opcode >> 8) + "/" + (opcode & 255) + " flag=" + flag + " body=" + hex(body));
	}

	/** Splits on blanks, keeping "quoted text" as one token. */
	private static List<String> tokens(String line) {
		List<String> tokens = new ArrayList<>();
		int i = 0;
		while (i < line.length()) {
			char c = line.charAt(i);
			if (c == ' ') {
				i++;
			} else if (c == '"') {
				int end = line.indexOf('"', i + 1);
				tokens.add(line.substring(i + 1, end));
				i = end + 1;
			} else {
				int end = line.indexOf(' ', i);
				end = end < 0 ? line.length() : end;
				tokens.add(line.substring(i, end));
				i = end;
			}
		}
		return tokens;
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 255));
		}
		return sb.toString();
	}
}
