/*
 * Opens a SQLite file on the device and, when it is first created, runs each statement of a
 * bundled asset script to build and fill it. Each public lookup hands a query and its arguments to
 * a row mapper for one table; the mapper walks the cursor, copies each named column into a bean as
 * a string and closes the cursor. Single-row lookups take the first mapped row or null. Reads go
 * through getReadableDatabase, so the first lookup opens the file and, on a new install, runs
 * onCreate.
 */
package cn.bravidor.www.nggf.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.bravidor.www.nggf.model.bean.TreeCommonDataBean;
import cn.bravidor.www.nggf.model.bean.TreeFifthBean;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;
import cn.bravidor.www.nggf.model.bean.TreeSecondBean;
import cn.bravidor.www.nggf.model.bean.TreeSubDataBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The local menu database: one table per tree bean. It is created, with its seed rows, from
 * assets/db/schema.sql. Methods taking a condition append it to the where-clause as given.
 */
public class GreenDaoHelper extends SQLiteOpenHelper {
    /**
     * File name under the app's database directory; deleting the file makes the next open run
     * onCreate again.
     */
    private static final String DB_NAME = "nggf.db";
    private static final String SCHEMA = "db/schema.sql";

    /**
     * Kept so onCreate can read the asset script.
     */
    private final Context context;

    public GreenDaoHelper(Context context) {
        // A null factory gives the default cursors; version 1 is the number SQLiteOpenHelper
        // stores and compares on later opens.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Statements in the schema file end with ";" at the end of a line.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Lines are buffered until one whose trimmed text ends in ';', and then the buffer runs as
        // one statement. Example: 'create table T (' then 'ID text);' run together when the second
        // line is read. Text after the last ';' never runs, and a line ending in ';' inside a
        // quoted value ends its statement at that point.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SCHEMA), "UTF-8"));
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                statement.append(line).append('\n');
                // Trimming lets trailing spaces or tabs after ';' still end the statement.
                if (line.trim().endsWith(";")) {
                    // execSQL runs a single statement, which is why the script is split before it
                    // is run.
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            reader.close();
        } catch (IOException e) {
            // onCreate cannot throw IOException, so it is wrapped; SQLiteOpenHelper runs onCreate
            // inside a transaction, so the partly run script rolls back and creation is tried
            // again on the next open.
            throw new RuntimeException(e);
        }
    }

    /**
     * With this empty, a higher version passed to the constructor would leave the existing tables
     * and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<TreeFirstBean> getAllTreeFirstBeans() {
        // Rows come back in SOD order; an empty table gives an empty list, not null.
        return firstBeans("select * from TREE_FIRST order by SOD", null);
    }

    public TreeFirstBean getTreeFirstBean(String scode) {
        // The code is bound as an argument, not spliced in; the result is null for no match, and
        // with duplicate codes it is whichever row SQLite returns first.
        return first(firstBeans("select * from TREE_FIRST where SCODE = ?", new String[]{scode}));
    }

    public TreeFirstBean getTopTreeFirstBean() {
        // limit 1 keeps only the row that sorts first by SOD; the result is null when the table is
        // empty.
        return first(firstBeans("select * from TREE_FIRST order by SOD limit 1", null));
    }

    public List<TreeFirstBean> getTreeFirstBeansBySname(String condition) {
        // The condition goes in verbatim after where, so it must be a complete expression with its
        // own quoting, e.g. "SNAME like '%a%'"; an empty string leaves a bare where and rawQuery
        // throws.
        return firstBeans("select * from TREE_FIRST where " + condition, null);
    }

    /**
     * The rows directly under the menu with code scode.
     */
    public List<TreeSecondBean> getAllTreeSecondBeans(String scode) {
        // Children of one menu: rows whose MCODE equals scode, in SOD order.
        return secondBeans("select * from TREE_SECOND where MCODE = ? order by SOD", new String[]{scode});
    }

    public TreeSecondBean getTreeSecondBean(String scode) {
        return first(secondBeans("select * from TREE_SECOND where SCODE = ?", new String[]{scode}));
    }

    public List<TreeSecondBean> getTreeSecondBeasnBySname(String condition) {
        // Follows the same verbatim condition rule as getTreeFirstBeansBySname and adds no order
        // by, so rows come in whatever order SQLite yields.
        return secondBeans("select * from TREE_SECOND where " + condition, null);
    }

    public TreeFifthBean getTreeFifthBean(String id) {
        return first(fifthBeans("select * from TREE_FIFTH where ID = ?", new String[]{id}));
    }

    public List<TreeFifthBean> getTreeFifthBeansByDtname(String condition) {
        // No order by is added, so callers must not rely on row order.
        return fifthBeans("select * from TREE_FIFTH where " + condition, null);
    }

    public List<TreeSubDataBean> getTreeSubDataBeans(String fifthId) {
        // Gives an empty list, not null, when the id has no rows.
        return subDataBeans("select * from TREE_SUB_DATA where FIFTHID = ? order by SOD", new String[]{fifthId});
    }

    public TreeSubDataBean getSubData(String subId) {
        return first(subDataBeans("select * from TREE_SUB_DATA where ID = ?", new String[]{subId}));
    }

    /**
     * The fifth-level items whose deepest code is scode.
     */
    public List<TreeFifthBean> getTreeFifthBeansByParent(String scode) {
        // nullif turns '' into null, so coalesce skips empty and null codes alike and yields the
        // deepest filled one; SCODE1 is used as is. Example: SCODE1 'A', SCODE2 'AB', SCODE3 '',
        // SCODE4 and SCODE5 null gives 'AB', so the row lists under AB only, not under A.
        return fifthBeans("select * from TREE_FIFTH where coalesce(nullif(SCODE5, ''), nullif(SCODE4, ''), nullif(SCODE3, ''), nullif(SCODE2, ''), SCODE1) = ? order by SOD", new String[]{scode});
    }

    /**
     * The matching sub-data rows, grouped by fifth-level id.
     */
    public List<TreeSubDataBean> getFifIdGroupByCondition(String condition) {
        // There is no SQL grouping: ordering by FIFTHID puts the rows of each fifth-level id next
        // to each other, SOD-sorted within. The condition sits before order by, so it must not
        // carry its own order by or limit.
        return subDataBeans("select * from TREE_SUB_DATA where " + condition + " order by FIFTHID, SOD", null);
    }

    public List<TreeCommonDataBean> getTreeCommonDatas(String firstId) {
        // Maps TREE_COMMON_DATA inline with the same cursor pattern the private mappers use.
        Cursor c = getReadableDatabase().rawQuery("select * from TREE_COMMON_DATA where FIRSTID = ? order by SOD", new String[]{firstId});
        List<TreeCommonDataBean> list = new ArrayList<>();
        while (c.moveToNext()) {
            TreeCommonDataBean bean = new TreeCommonDataBean();
            bean.setID(s(c, "ID"));
            bean.setFirstid(s(c, "FIRSTID"));
            bean.setDtname(s(c, "DTNAME"));
            bean.setDtnameshort(s(c, "DTNAMESHORT"));
            bean.setImageType(s(c, "IMAGETYPE"));
            bean.setSod(s(c, "SOD"));
            list.add(bean);
        }
        c.close();
        return list;
    }

    private List<TreeFirstBean> firstBeans(String sql, String[] args) {
        // After the first call getReadableDatabase returns the helper's already open connection,
        // so repeated lookups do not reopen the file.
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        List<TreeFirstBean> list = new ArrayList<>();
        // The cursor starts before the first row, so an empty result skips the loop and returns an
        // empty list.
        while (c.moveToNext()) {
            TreeFirstBean bean = new TreeFirstBean();
            bean.setID(s(c, "ID"));
            bean.setScode(s(c, "SCODE"));
            bean.setSname(s(c, "SNAME"));
            bean.setSod(s(c, "SOD"));
            bean.setHasleaves(s(c, "HASLEAVES"));
            list.add(bean);
        }
        // Closing is safe once every row is copied, because the beans keep no reference to the
        // cursor.
        c.close();
        return list;
    }

    private List<TreeSecondBean> secondBeans(String sql, String[] args) {
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        List<TreeSecondBean> list = new ArrayList<>();
        while (c.moveToNext()) {
            TreeSecondBean bean = new TreeSecondBean();
            bean.setID(s(c, "ID"));
            bean.setScode(s(c, "SCODE"));
            bean.setSname(s(c, "SNAME"));
            bean.setSod(s(c, "SOD"));
            bean.setMcode(s(c, "MCODE"));
            bean.setHasleaves(s(c, "HASLEAVES"));
            list.add(bean);
        }
        c.close();
        return list;
    }

    private List<TreeFifthBean> fifthBeans(String sql, String[] args) {
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        List<TreeFifthBean> list = new ArrayList<>();
        while (c.moveToNext()) {
            TreeFifthBean bean = new TreeFifthBean();
            bean.setID(s(c, "ID"));
            bean.setScode1(s(c, "SCODE1"));
            bean.setScode2(s(c, "SCODE2"));
            bean.setScode3(s(c, "SCODE3"));
            bean.setScode4(s(c, "SCODE4"));
            bean.setScode5(s(c, "SCODE5"));
            bean.setDtname(s(c, "DTNAME"));
            bean.setIsbuy(s(c, "ISBUY"));
            bean.setTargetFlagVar(s(c, "TARGETFLAGVAR"));
            bean.setSubAtt1Db(s(c, "SUBATT1DB"));
            bean.setSubDatasTitle(s(c, "SUBDATASTITLE"));
            bean.setDtymd(s(c, "DTYMD"));
            bean.setData1Type(s(c, "DATA1TYPE"));
            bean.setSod(s(c, "SOD"));
            list.add(bean);
        }
        c.close();
        return list;
    }

    private List<TreeSubDataBean> subDataBeans(String sql, String[] args) {
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        List<TreeSubDataBean> list = new ArrayList<>();
        while (c.moveToNext()) {
            TreeSubDataBean bean = new TreeSubDataBean();
            bean.setID(s(c, "ID"));
            bean.setFifthID(s(c, "FIFTHID"));
            bean.setMsg(s(c, "MSG"));
            bean.setSname(s(c, "SNAME"));
            bean.setSod(s(c, "SOD"));
            list.add(bean);
        }
        c.close();
        return list;
    }

    private static <T> T first(List<T> list) {
        // Null signals no match, so callers of the single-row lookups must check before use.
        return list.isEmpty() ? null : list.get(0);
    }

    private static String s(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks the column;
        // getString gives null for SQL NULL and text for numeric values.
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
