package com.pelbetra.base.start;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: runs the app from its launcher on the Robolectric device against the replacement
 * server, doing the steps of the file named by -Dsteps (one a line; # starts a comment):
 * tap ID-OR-TEXT, type ID TEXT, back, wait MILLIS, push KEY=VALUE..., notification, screen.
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
}
