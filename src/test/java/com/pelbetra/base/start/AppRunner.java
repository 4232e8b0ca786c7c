package com.pelbetra.base.start;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.net.URLConnection;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: runs the app from its launcher on the Robolectric device against the replacement
 * server, doing the steps of the file named by -Dsteps (one a line; # starts a comment):
 * tap ID-OR-TEXT, type ID TEXT, back, wait MILLIS, pause MILLIS, push KEY=VALUE..., notification,
 * scroll LIST TARGET, swipe X1 Y1 X2 Y2, touch TARGET, pick FILE, deny, allow, open URI,
 * share text TEXT, share file FILE, facebook TOKEN USERID, screen (README says what each does).
 * With no file it starts the app and prints its first screens. Each step prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Device device = new Device();
        device.launch();
        System.out.println(device.screen());
        String steps = System.getProperty("steps", "");
        List<String> lines = steps.isEmpty() ? Arrays.asList("wait 3000") : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            switch (words[0]) {
                case "tap": device.tap(line.substring(4).trim()); break;
                case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                case "back": device.back(); break;
                case "wait": device.waitFor(Long.parseLong(words[1])); break;
                case "pause": device.pause(Long.parseLong(words[1])); break;
                case "scroll":
                    if (device.scrollTo(words[1], words[2]) == null) throw new IllegalArgumentException("not in the list: " + words[2]);
                    break;
                case "swipe":
                    String[] at = line.substring(5).trim().split("\\s+");
                    device.swipe(Float.parseFloat(at[0]), Float.parseFloat(at[1]), Float.parseFloat(at[2]), Float.parseFloat(at[3]));
                    break;
                case "touch": device.touch(line.substring(5).trim()); break;
                case "pick": device.willPick(photo(steps, words[1])); break;
                case "deny": device.answerPermissions(false); break;
                case "allow": device.answerPermissions(true); break;
                case "open": device.open(new Intent(Intent.ACTION_VIEW, Uri.parse(words[1])).addCategory(Intent.CATEGORY_BROWSABLE)); break;
                case "share":
                    Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.notes"));
                    if (words[1].equals("text")) {
                        share.setType("text/plain").putExtra(Intent.EXTRA_TEXT, words[2]);
                    } else {
                        share.setType(URLConnection.guessContentTypeFromName(words[2])).putExtra(Intent.EXTRA_STREAM, photo(steps, words[2]));
                    }
                    device.open(share);
                    break;
                case "facebook": device.facebookPageAnswers(words[1], words[2]); break;
                case "notification": device.tapNotification(); break;
                case "push":
                    Map<String, String> message = new LinkedHashMap<>();
                    for (String pair : line.substring(5).trim().split("\\s+")) {
                        message.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                    }
                    device.push(message);
                    break;
                case "screen": break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            System.out.println(device.screen());
        }
        for (Intent intent : device.leftTheApp()) System.out.println("left the app: " + intent);
    }

    /** A file of this machine (relative to the steps file) put into the device's photo library. */
    private static Uri photo(String steps, String file) throws java.io.IOException {
        Path path = Paths.get(steps).resolveSibling(file);
        return Photos.add(path.getFileName().toString(), Files.readAllBytes(path));
    }
}
