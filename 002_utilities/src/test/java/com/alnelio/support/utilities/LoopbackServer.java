/*
 * Answers each request with the body mapped to its exact path. It also writes a support.properties
 * whose URLs point back to the bound port.
 */
package com.alnelio.support.utilities;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

/**
 * Test helper: serves fixed bodies on loopback; any other path answers 404.
 */
class LoopbackServer implements AutoCloseable {

	private HttpServer server;

	LoopbackServer(Map<String, String> bodies) throws IOException {
		// Port 0 lets the system pick a free port, and backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String body = bodies.get(exchange.getRequestURI().getPath());
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			// A length of -1 sends no body, so the empty write on a 404 adds nothing.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	String url(String path) {
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	/**
	 * Writes support.properties into the working directory, where the programs read it.
	 */
	void writeProperties(Path scriptDir) throws IOException {
		// The keys written are script_dir, products, adobe_catalog_url and number_of_threads. Any
		// existing file is replaced.
		Files.writeString(Path.of("support.properties"), "script_dir=" + scriptDir + "\nproducts=Reader XI,Acrobat XI\n"
				+ "adobe_catalog_url=" + url("/adobecat.xml") + "\nnumber_of_threads=2\n");
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
