/*
 * Compares every public field of three given id tables, loaded by name, with the field of the same
 * name in the R the build generates, asserting the int values are equal. check skips names only
 * the given table holds and counts the ones both hold. The test fails when the three counts sum to
 * zero, so it cannot pass without comparing a single name.
 */
package com.qiji.guanglian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

/** The code's given id tables and the R that aapt generates must agree for every name both hold. */
public class ResourceIdTablesTest {

    @Test
    public void generatedIdsEqualTheGivenTables() throws Exception {
        int shared = check("com.bradedex.ichain.R$id", R.id.class)
                + check("com.bradedex.ichain.R$string", R.string.class)
                + check("com.lanvador.addresspicker.R$drawable", R.drawable.class);
        assertTrue("no name of the tables is defined by res/", shared > 0);
    }

    private static int check(String table, Class<?> generated) throws Exception {
        int shared = 0;
        // Class.forName throws when the table class is absent, which fails the test instead of
        // skipping the table.
        for (Field given : Class.forName(table).getFields()) {
            Field made;
            try {
                made = generated.getField(given.getName());
            } catch (NoSuchFieldException notDefined) {
                continue;
            }
            // getInt(null) reads the static value, and the message names the table and field that
            // differ.
            assertEquals(table + "." + given.getName(), given.getInt(null), made.getInt(null));
            shared++;
        }
        return shared;
    }
}
