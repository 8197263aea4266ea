/*
 * Robolectric tests that drive U3DActivity against the LocalGPApi stub and check the log lines
 * that the stubs write under the tags "GPApi" (what the SDK was asked) and "Unity" (what was sent
 * back to the game). start() builds a fresh activity before each test, and building it makes
 * GPApiFactory hand out a new LocalGPApi. Each test sets that SDK's public result codes, clears
 * ShadowLog so only the call under test is counted, calls one activity method, and compares the
 * collected messages in order.
 */
package com.veltevio.demo.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.LocalGPApi;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class U3DActivityTest {
    private U3DActivity activity;

    @Before
    public void start() {
        // setup() runs the activity through onCreate and the following lifecycle steps, so the SDK
        // is already created and initialised when a test starts.
        activity = Robolectric.buildActivity(U3DActivity.class).setup().get();
    }

    /**
     * Reads the factory's single static api field, which every start() replaces, so it is always
     * the SDK of the current activity.
     */
    private static LocalGPApi sdk() {
        return (LocalGPApi) GPApiFactory.getGPApi();
    }

    /**
     * Keeps only the message text of entries logged under that tag, in logging order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What reached Unity since the last ShadowLog.clear(). */
    private static List<String> unity() {
        return logs("Unity");
    }

    /**
     * Each initSdk attempt logs one "initSdk ..." line, so this count is the first call plus any
     * retries.
     */
    private static long initCalls() {
        return logs("GPApi").stream().filter(msg -> msg.startsWith("initSdk ")).count();
    }

    /**
     * Built the same way as the payload the activity sends, for example "12345_" followed by the
     * token's UUID; the stub only fills uin and token after a sign-in with loginCode 0.
     */
    private String loginPayload() {
        return sdk().getLoginUin() + "_" + sdk().getLoginToken();
    }

    @Test
    public void startHandsTheSdkOverAndInitsIt() {
        // Fixes the order: logging is switched off before onCreate, and initSdk follows with the
        // app id and key as the activity passes them.
        assertEquals(Arrays.asList("setLogOpen false", "onCreate U3DActivity", "initSdk YOUR_APP_ID YOUR_APP_KEY"),
                logs("GPApi"));
        assertNotNull(sdk().eventObserver);
    }

    @Test
    public void initCodes1And2RetryAtMost3TimesForTheActivity() {
        for (int code : new int[] {1, 2}) {
            // A fresh activity per code, so the retry budget starts unused; the initSdk that
            // start() runs with code 0 is discarded by the clear below.
            start();
            sdk().initCode = code;
            ShadowLog.clear();
            activity.init();
            // The first init() makes 1 call plus 3 retries, which gives 4; the second adds only 1
            // because the budget is spent for this activity.
            assertEquals(4, initCalls());
            activity.init();
            assertEquals(5, initCalls());
        }
    }

    @Test
    public void initCodes0And3DoNotRetry() {
        for (int code : new int[] {0, 3}) {
            // Both codes reuse one activity, and each init() ends after a single initSdk.
            sdk().initCode = code;
            ShadowLog.clear();
            activity.init();
            assertEquals(1, initCalls());
        }
    }

    @Test
    public void signInSendsUinAndToken() {
        activity.startQihooLogin();
        // The stub's uin lies between 10000 and 99999 once a sign-in succeeds, so a positive value
        // proves the sign-in ran.
        assertTrue(sdk().getLoginUin() > 0);
        assertEquals(Collections.singletonList("Camera.loginedmessgae(" + loginPayload() + ")"), unity());
    }

    @Test
    public void signInFailureSendsLoginedErrorAndOtherCodesNothing() {
        sdk().loginCode = 1;
        activity.startQihooLogin();
        assertEquals(Collections.singletonList("Camera.loginederror()"), unity());
        ShadowLog.clear();
        // Code 2 is neither success nor the error case, so Unity gets nothing.
        sdk().loginCode = 2;
        activity.startQihooLogin();
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void switchAccountSignsInAgainWithANewToken() {
        activity.startQihooLogin();
        String first = loginPayload();
        activity.qihooSwitchAccount();
        String second = loginPayload();
        assertTrue(logs("GPApi").contains("reLogin"));
        // reLogin keeps the uin but draws a new UUID token, so the two payloads differ only after
        // the underscore.
        assertNotEquals(first, second);
        assertEquals(Arrays.asList("Camera.loginedmessgae(" + first + ")", "Camera.loginedmessgae(" + second + ")"),
                unity());
    }

    @Test
    public void payHandsThePaymentToTheSdk() {
        activity.startQihooPay("1001", "Gem", "6.00", "ext-1", "g1");
        assertTrue(logs("GPApi").contains("buy order=1001 item=g1 name=Gem price=6.0 count=1 reserved=ext-1"));
        // The string "6.00" reaches the SDK as the float 6.0 with a count of 1, and the stub's
        // default buyCode of 4 answers as cancelled.
        assertEquals(Collections.singletonList("Camera.paycallbackcancel()"), unity());
    }

    @Test
    public void payAnswersReachUnity() {
        // Each pair is the buyCode and the Unity method it should reach. A null code makes the
        // stub pass a null result, a null method means no message, and 42 stands for any code not
        // listed.
        Object[][] answers = {{0, "AfterOnlinePay"}, {3, "paycallback"}, {4, "paycallbackcancel"}, {6, null},
                {7, null}, {null, null}, {42, "paycallbackerror"}};
        for (Object[] answer : answers) {
            sdk().buyCode = (Integer) answer[0];
            ShadowLog.clear();
            activity.startQihooPay("1", "Gem", "1", "", "g1");
            List<String> expected = answer[1] == null ? Collections.emptyList()
                    : Collections.singletonList("Camera." + answer[1] + "()");
            assertEquals("code " + answer[0], expected, unity());
        }
    }

    @Test
    public void roleInfoUploadsWithTheRoleType() {
        activity.uploadLoginUserInfo("r1", "Hero", "12", "2");
        // Role type "2" is sent as SDK type 100, and an upload sends nothing to Unity.
        assertTrue(logs("GPApi").contains("uploadPlayerInfo id=r1 name=Hero level=12 type=100"));
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void roleTypesMapToSdkTypes() {
        // "9" has no mapping, so the type stays at the default of a new GPSDKPlayerInfo.
        String[][] types = {{"1", "102"}, {"3", "101"}, {"9", String.valueOf(new GPSDKPlayerInfo().mType)}};
        for (String[] type : types) {
            ShadowLog.clear();
            activity.uploadLoginUserInfo("r1", "Hero", "12", type[0]);
            assertTrue(type[0], logs("GPApi").contains("uploadPlayerInfo id=r1 name=Hero level=12 type=" + type[1]));
        }
    }

    /**
     * A subclass of its own, so that only an exit attempt counts as ending the process and any
     * other SecurityException still fails the test.
     */
    private static class ExitTrapped extends SecurityException {
    }

    /** Calls quitByQihoo with System.exit trapped; true when the app tried to end the process. */
    private boolean quitEndsTheProcess() {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so that everything except exit is allowed; the finally
        // block restores the previous manager so later tests run without this one.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
        try {
            activity.quitByQihoo();
            return false;
        } catch (ExitTrapped expected) {
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void quitConfirmedSendsAppQuitAndEndsTheProcess() {
        // With the stub's default exitCode of 1 the quit counts as confirmed.
        assertTrue(quitEndsTheProcess());
        assertEquals(Collections.singletonList("Camera.appquit()"), unity());
    }

    @Test
    public void quitOtherwiseSendsNothing() {
        sdk().exitCode = 0;
        assertFalse(quitEndsTheProcess());
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void sdkEventsReachUnity() {
        // Signs in first so that the switch message has a uin and token to carry; the clear drops
        // the login message.
        activity.startQihooLogin();
        ShadowLog.clear();
        sdk().eventObserver.onSdkLogout();
        sdk().eventObserver.onSdkSwitchAccount();
        assertEquals(Arrays.asList("Camera.logout()", "Camera.accountswitched(" + loginPayload() + ")"), unity());
    }
}
