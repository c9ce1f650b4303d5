/*
 * Runs each mixer class once over a state object whose int fields are set from seeded random
 * values, then checks three properties. The round must change the state, must give the same output
 * for the same input, and must commute with rotating every word by 1, 7 and 31 bits. That last
 * property holds when every output bit depends only on input bits at the same position, as in a
 * bit-sliced round.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;

/** Each mixer as the library part it is: one round over a shared state, bit-sliced. */
public class StateMixersTest {

    interface Round { void run(Object state); }

    /**
     * No setAccessible call is made, so this works only on fields this package may reach, not
     * private ones.
     */
    private static int[] read(Object state) throws Exception {
        Field[] fields = state.getClass().getDeclaredFields();
        int[] values = new int[fields.length];
        for (int i = 0; i < fields.length; i++) values[i] = fields[i].getInt(state);
        return values;
    }

    private static Object make(Class<?> type, int[] values) throws Exception {
        // The state class needs a no-argument constructor that this package can call.
        Object state = type.getDeclaredConstructor().newInstance();
        Field[] fields = type.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) fields[i].setInt(state, values[i]);
        return state;
    }

    private static int[] round(Class<?> type, int[] input, Round round) throws Exception {
        Object state = make(type, input);
        round.run(state);
        return read(state);
    }

    private static void check(String name, Class<?> type, Round round) throws Exception {
        // The seed comes from the name, so each mixer gets its own input, and the same input on
        // every run.
        int[] input = new Random(name.hashCode()).ints(type.getDeclaredFields().length).toArray();
        int[] out = round(type, input, round);
        // A round that leaves the state unchanged fails here.
        assertFalse(name + " rewrites the shared state", Arrays.equals(input, out));
        assertArrayEquals(name + " is repeatable", out, round(type, input, round));
        // For a bitwise round, rotating all inputs by r rotates all outputs by r; AND passes,
        // since rotl(a,7)&rotl(b,7) equals rotl(a&b,7), while addition fails because carries move
        // bits between positions.
        for (int r : new int[] {1, 7, 31}) {
            int[] rotated = Arrays.stream(input).map(v -> Integer.rotateLeft(v, r)).toArray();
            int[] expected = Arrays.stream(out).map(v -> Integer.rotateLeft(v, r)).toArray();
            assertArrayEquals(name + " works bit by bit", expected, round(type, rotated, round));
        }
    }

    @Test
    public void everyMixerIsOneBitSlicedRoundInPlace() throws Exception {
        // Both arguments are null, so a round may use only the state it was built on.
        check("im", zzca.class, s -> new im((zzca) s).a(null, null));
        check("ip", zzca.class, s -> new ip((zzca) s).a(null, null));
        check("ir", zzca.class, s -> new ir((zzca) s).a(null, null));
        check("it", zzca.class, s -> new it((zzca) s).a(null, null));
        check("iu", zzca.class, s -> new iu((zzca) s).a(null, null));
        check("iv", zzca.class, s -> new iv((zzca) s).a(null, null));
        check("iw", zzca.class, s -> new iw((zzca) s).a(null, null));
        check("StateMixer2", zzca.class, s -> new StateMixer2((zzca) s).a(null, null));
        // StateMixer3 works on a CipherState and runs through mix rather than a.
        check("StateMixer3", CipherState.class, s -> new StateMixer3((CipherState) s).mix(null, null));
    }
}
