package com.dorsavel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.api.home.HomePageRequest;
import com.dorsavel.api.home.HomeUserRequest;
import com.dorsavel.api.user.UserLoginRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import backend.BackendServer;
import cn.braretro.rest.api.ApiCallback;
import cn.braretro.volley.RequestQueueManager;

/**
 * Requests executed as the app executes them, against the backend stand-in on the address the app is
 * set to: what reaches the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

	private BackendServer server;
	private JsonNode user;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.startAt(string(R.string.wechat_api_url));
		// The first entry of users.json supplies the account that each test logs in with.
		user = new ObjectMapper().readTree(getClass().getResourceAsStream("/backend/users.json")).get(0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void callbackGetsTheParsedResponse() throws Exception {
		UserLoginRequest.UserLoginResponse response = (UserLoginRequest.UserLoginResponse) execute(
				login(user.get("password").asText()));
		assertEquals(user.get("id").asLong(), response.user.userId);
		assertEquals(user.get("mobile").asText(), response.user.mobile);
		assertEquals(user.get("name").asText(), response.user.name);
	}

	@Test
	public void refusalReachesOnFailureWithItsCodeAndMessage() throws Exception {
		JsonNode refusal = AppDriver.callBackend("app/user/login", "username=" + user.get("mobile").asText() + "&password=wrong1", null);
		assertEquals("2001", refusal.get("code").asText());
		assertEquals("2001 " + refusal.get("msg").asText(), execute(login("wrong1")));
	}

	@Test
	public void deadServerGivesTheAppsOwnCodes() throws Exception {
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// A port that was bound and then closed has nothing listening on it, so the connection is
		// refused.
		closed.close();
		assertEquals("6003 " + string(R.string.unknown_error), execute(homePageAt(closed.getLocalPort())));
		// Accepts connections but never answers: Volley times out (and retries once).
		try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
			// The backlog of 10 lets the system accept the connection even though nothing ever
			// reads from it.
			assertEquals("6000 " + string(R.string.error_msg_socket_time_out),
					execute(homePageAt(silent.getLocalPort())));
		}
	}

	@Test
	public void cookiesSetByTheServerComeBack() throws Exception {
		assertTrue(execute(login(user.get("password").asText())) instanceof UserLoginRequest.UserLoginResponse);
		// app/user/home answers only a session that has logged in: the one named by the cookie.
		HomeUserRequest.HomeUserResponse home = (HomeUserRequest.HomeUserResponse) execute(new HomeUserRequest());
		assertEquals(user.get("id").asLong(), home.data.userId);
	}

	@Test
	public void aSessionTheServerEndedGivesTheCallbackOnlyItsFailure() throws Exception {
		execute(login(user.get("password").asText()));
		Map<String, String> cookies = ReflectionHelpers.getField(
				RequestQueueManager.getInstance(RuntimeEnvironment.getApplication()), "cookies");
		String[] session = {"SID=" + cookies.get("SID")};
		// The empty form makes this call a POST.
		AppDriver.callBackend("app/user/logout", "", session);
		JsonNode ended = AppDriver.callBackend("app/user/home", null, session);
		assertEquals("3001", ended.get("code").asText());
		// Only onFailure may fire: a second callback would turn the outcome into a "more than one
		// outcome" message and fail the comparison.
		assertEquals("3001 " + ended.get("msg").asText(), execute(new HomeUserRequest()));
	}

	private UserLoginRequest login(String password) {
		UserLoginRequest request = new UserLoginRequest();
		request.username = user.get("mobile").asText();
		request.password = password;
		return request;
	}

	private static HomePageRequest homePageAt(final int port) {
		// Replaces the base URL so the request goes to a local port of the test's choosing.
		return new HomePageRequest() {
			@Override
			public String getWechatApiUrl() {
				return "http://127.0.0.1:" + port + "/wechat/";
			}
		};
	}

	/** Executes the request and returns its one outcome: the response, "code msg" of a failure, or the error. */
	private static Object execute(FragmentApiRequest request) throws InterruptedException {
		// A one-element array lets the anonymous callback store the outcome.
		final Object[] outcome = new Object[1];
		request.execute(new ApiCallback() {
			@Override
			public void onSuccess(Object responseObject) {
				settle(responseObject);
			}

			@Override
			public void onFailure(String errorCode, String errorDesc) {
				settle(errorCode + " " + errorDesc);
			}

			@Override
			public void onError(Object resultObject) {
				settle(resultObject);
			}

			private void settle(Object result) {
				// The first outcome is kept. A later one replaces it with a message that names
				// both, so any test comparing against a single value fails.
				outcome[0] = outcome[0] == null ? result : "more than one outcome: " + outcome[0] + ", then " + result;
			}
		});
		// The answer comes over HTTP on Volley's threads and is delivered through the paused main looper.
		for (int i = 0; i < 1000 && outcome[0] == null; i++) {
			// Up to 1000 rounds of 20 ms, about 20 s. Each round sleeps so Volley's threads can
			// work, then runs what they posted to the main looper.
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// Null when no callback arrived within the wait.
		return outcome[0];
	}

	private static String string(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}
}
