/*
 * Runs DatabaseClient.main with the argument "2" while System.in holds a single newline and
 * System.out is captured, then compares the printed lines in order. The single newline is the one
 * Enter press that the last printed line asks for. The original streams are put back in a finally
 * block, so a failure inside main cannot leave them redirected for later tests.
 */
package com.oracle.stcurr.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class DatabaseClientTest {

    @Test
    void printsContactsAndWaitsForEnter() {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // The streams are swapped before main runs so that its first read and its first print
            // already use the test streams.
            System.setIn(new ByteArrayInputStream("\n".getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            DatabaseClient.main(new String[] {"2"});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // The contact lines end in a space, and the third one has two spaces where its email field
        // is empty, so these must match exactly.
        assertEquals(List.of(
                ">>>Obtained initial context",
                ">>>Data source named datasource1 retrieved",
                ">>>Querying data source...",
                "Contacts from database:",
                "1 Ann Lee ann.lee@example.com 555-0101 ",
                "2 Bob Stone bob.stone@example.com 555-0102 ",
                "3 Carla Diaz  555-0103 ",
                "This client is still running...",
                "When you are ready to stop it, press Enter."),
                printed.toString(StandardCharsets.UTF_8).lines().toList());
    }
}
