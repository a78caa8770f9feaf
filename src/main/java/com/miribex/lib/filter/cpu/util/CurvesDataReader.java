/*
 * Fills three 256-entry lookup tables, one per colour channel, from a 768-byte asset, reading it
 * whole and splitting it in order; all three start as identity tables and are replaced together
 * only after the full read succeeds.
 */
package com.miribex.lib.filter.cpu.util;

import android.content.res.Resources;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads ready-made curve tables from an asset: 768 bytes, the 256 red outputs, then the 256 green
 * ones, then the 256 blue ones (unsigned). Until a file is read, and when it can't be, the tables
 * are the identity.
 */
public class CurvesDataReader {

    /**
     * Each table is indexed by an input level 0..255 and gives the output level; identity gives
     * table[i] = i, so an unread table leaves colours unchanged.
     */
    public int[] r = identity();
    public int[] g = identity();
    public int[] b = identity();

    public void loadFile(Resources res, String fileName) {
        try {
            DataInputStream in = new DataInputStream(res.getAssets().open(fileName));
            byte[] data = new byte[768];
            try {
                // A file shorter than 768 bytes makes readFully throw EOFException, which is an
                // IOException, so nothing is assigned and the earlier tables stay.
                in.readFully(data);
            } finally {
                in.close();
            }
            r = table(data, 0);
            g = table(data, 256);
            b = table(data, 512);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int[] table(byte[] data, int offset) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            // Masking turns the signed byte into 0..255: byte -1 becomes 255.
            table[i] = data[offset + i] & 0xff;
        }
        return table;
    }

    private static int[] identity() {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i;
        }
        return table;
    }
}
