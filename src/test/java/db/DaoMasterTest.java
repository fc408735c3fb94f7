/*
 * Robolectric tests of the generated greenDAO schema. Each DAO in the session must store and
 * reload an entity whose every property has its own value. Dropping and then creating all tables
 * must give exactly the DAOs' table names. Values, setters and getters are derived by reflection
 * from each Property's type, ordinal and name.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.ralvenor.android.RalveNorTvApplication;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    private final DaoSession session = RalveNorTvApplication.getInstance().getDaoSession();

    @Test
    public void everyDaoStoresAndLoadsEveryColumn() throws Exception {
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            roundTrip(dao);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void roundTrip(AbstractDao dao) throws Exception {
        Property[] properties = dao.getProperties();
        // The entity class is the DAO's class name without the trailing Dao, except that
        // RecentNotice becomes Notice, so RecentNoticeDao maps to the Notice class.
        Class<?> type = Class.forName(dao.getClass().getName().replaceAll("Dao$", "")
                .replace("RecentNotice", "Notice"));
        // Each entity class needs a public no-argument constructor.
        Object entity = type.getConstructor().newInstance();
        for (Property property : properties) {
            setter(type, property).invoke(entity, valueOf(property));
        }
        dao.insert(entity);
        // Clearing the session empties its identity scopes, so load reads the row from the
        // database instead of handing back the object that was just inserted.
        session.clear();
        // The key is computed again with valueOf, which gives the same value the setter loop
        // stored.
        Object loaded = dao.load(valueOf(dao.getPkProperty()));
        assertNotNull(dao.getTablename(), loaded);
        for (Property property : properties) {
            assertEquals(dao.getTablename() + "." + property.columnName,
                    valueOf(property), getter(type, property).invoke(loaded));
        }
    }

    /**
     * Each column gets its own value. At ordinal 2, for example, a Long gets 1002L, an Integer
     * 102, a Boolean true, a Date 2 ms past the base, and any other type the String "value 2".
     */
    private static Object valueOf(Property property) {
        int n = property.ordinal;
        if (property.type == Long.class) return 1000L + n;
        if (property.type == Integer.class) return 100 + n;
        if (property.type == Boolean.class) return n % 2 == 0;
        if (property.type == Date.class) return new Date(1600000000000L + n);
        return "value " + n;
    }

    private static Method setter(Class<?> type, Property property) throws NoSuchMethodException {
        // The setter's parameter type must equal the Property's type exactly, so a setter taking a
        // primitive is not matched by the boxed type.
        return type.getMethod("set" + capitalized(property.name), property.type);
    }

    private static Method getter(Class<?> type, Property property) throws NoSuchMethodException {
        return type.getMethod("get" + capitalized(property.name));
    }

    private static String capitalized(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    @Test
    public void daoMasterDropsAndCreatesEveryTable() {
        SQLiteDatabase db = session.getDatabase();
        // Both calls pass false, so the drop fails on a missing table and the create fails on an
        // existing one; dropping first keeps each step valid.
        DaoMaster.dropAllTables(db, false);
        assertTrue(tables(db).isEmpty());
        DaoMaster.createAllTables(db, false);
        Set<String> expected = new HashSet<>();
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            expected.add(dao.getTablename());
        }
        assertEquals(expected, tables(db));
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        // SQLite's own tables and the android_metadata table are left out, so only the schema's
        // tables are compared.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
