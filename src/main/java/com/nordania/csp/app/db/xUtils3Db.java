/*
 * Gives the app one shared handle to an xUtils3 SQLite database and forwards save, update,
 * query-all and delete calls to it. Each method prints and swallows any DbException, so callers
 * never see a database failure. The DbManager is built when the singleton instance is created, and
 * write-ahead logging is switched on each time the database opens. setManagerNull drops the
 * instance, so the next getInstance builds a new one.
 */
package com.nordania.csp.app.db;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * xUtils3 数据库操作类
 */
public class xUtils3Db<T> {

    /**
     * The database name and version are fixed here, and every entity saved through this class goes
     * into that one file.
     */
    private DbManager db = x.getDb(new DbManager.DaoConfig()
        .setDbName("yylg_db3")
        .setDbVersion(1)
        .setDbOpenListener(new DbManager.DbOpenListener() {
            @Override
            public void onDbOpened(DbManager manager) {
                manager.getDatabase().enableWriteAheadLogging();
            }
        })
        .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
            }
        })
        .setTableCreateListener(new DbManager.TableCreateListener() {
            @Override
            public void onTableCreated(DbManager db, TableEntity<?> table) {
                Log.i("JAVA", "onTableCreated：" + table.getName());
            }
        }));

    private static xUtils3Db manager;

    private xUtils3Db(Context context) {

    }

    /**
     * Creates the single instance lazily on the first call and returns the same one until
     * setManagerNull clears it. The context argument is not stored.
     */
    public static xUtils3Db getInstance(Context context) {
        if (manager == null) {
            manager = new xUtils3Db(context);
        }
        return manager;
    }

    public static void setManagerNull(){
        if(manager != null){
            manager = null;
        }
    }

    public void save(Object data) {
        try {
            db.save(data);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void update(Object data, String updateColumnName) {
        try {
            db.update(data, updateColumnName);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void update(Class<?> entityType, WhereBuilder whereBuilder, KeyValue... nameValuePairs) {
        try {
            db.update(entityType,whereBuilder,nameValuePairs);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<T> queryAll(T t) {
        ArrayList<T> list = null;
        try {
            // findAll picks the table from the runtime class of t, so t serves only as a type
            // sample. On a DbException the method returns null, and callers must handle a null
            // list.
            final List<T> dataList = (List<T>) db.findAll(t.getClass());
            list = (ArrayList<T>) dataList;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void delItemData(T t) {
        try {
            db.delete(t);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void delDataAll(T t) {
        try {
            db.delete(t.getClass());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
