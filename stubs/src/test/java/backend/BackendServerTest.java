package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The account rules the app's jobs rest on, over real HTTP against the backend stand-in. */
public class BackendServerTest {
	private BackendServer server;
	private String cookie;

	@Before
	public void startServer() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		server = BackendServer.start(port);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void registerNeedsTheCaptchaAndLoginTheStoredPassword() throws Exception {
		String captcha = post("app/user/captcha", "mobile=13912345678&type=register").path("data").path("captcha").asText();
		assertEquals(6, captcha.length());

		String wrong = captcha.equals("000000") ? "111111" : "000000";
		assertRefused(post("app/user/register", "mobile=13912345678&captcha=" + wrong + "&password=pass1234&password2=pass1234"));
		assertEquals("0000", post("app/user/register",
				"mobile=13912345678&captcha=" + captcha + "&password=pass1234&password2=pass1234").path("code").asText());

		assertRefused(post("app/user/login", "username=13912345678&password=pass4321"));
		assertEquals("3001", post("app/user/home", "").path("code").asText());

		JsonNode login = post("app/user/login", "username=13912345678&password=pass1234");
		assertEquals("0000", login.path("code").asText());
		assertEquals("13912345678", post("app/user/home", "").path("data").path("mobile").asText());
	}

	private static void assertRefused(JsonNode response) {
		assertNotEquals("0000", response.path("code").asText());
		assertFalse(response.path("msg").asText().isEmpty());
	}

	/** POSTs a form to the API, keeping the session cookie the way the app's request queue does. */
	private JsonNode post(String path, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/wechat/" + path)
				.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, conn.getResponseCode());
		if (conn.getHeaderField("Set-Cookie") != null) {
			cookie = conn.getHeaderField("Set-Cookie").split(";")[0];
		}
		try (InputStream in = conn.getInputStream()) {
			return BackendServer.JSON.readTree(in);
		}
	}
}
