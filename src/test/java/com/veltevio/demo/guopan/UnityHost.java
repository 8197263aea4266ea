/*
 * Plays Unity in a Robolectric run: it launches the activity, then turns each line of the calls
 * file into a call to a public U3DActivity method. The first word names the method and the
 * remaining words become String arguments. Each line is echoed with "> " before it runs, and the
 * log output printed to stdout shows what the SDK and Unity received.
 */
package com.veltevio.demo.guopan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part: launches U3DActivity as Android launches the launcher activity, then calls its
 * public methods by name with string arguments, one line of the file named by -Dcalls at a time.
 * Run it with the README's start command: mvn -B test -Dtest=UnityHost -Dcalls=<file>
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        // Sends every Log line to stdout, so the output mixes the "GPApi" and "Unity" lines with
        // the echoed calls.
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        U3DActivity activity = Robolectric.buildActivity(U3DActivity.class, launch).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Arguments are split on whitespace, so an argument cannot contain spaces; a blank
            // line splits to one empty word and is skipped.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            Object[] args = Arrays.copyOfRange(words, 1, words.length);
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            // Only a public method with exactly that many String parameters matches; any other
            // name or count throws and ends the run.
            Method method = U3DActivity.class.getMethod(words[0], types);
            System.out.println("> " + line.trim());
            method.invoke(activity, args);
            // Runs the work posted to the main thread before the next line is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
