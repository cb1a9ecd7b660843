/*
 * Persists courier warehouse data in a Room database across three tables: plain warehouses
 * (CourierWarehouseLocalEntity), loaded warehouses (CourierLoadedWarehouseLocalEntity) and
 * favorite routes (favorite_routes). Inserts go through three insertion adapters that issue INSERT
 * OR REPLACE. Every other write acquires a shared compiled statement, binds its arguments and runs
 * it in a transaction through CoroutinesRoom.execute, so callers suspend until it finishes. Reads
 * bind a pooled RoomSQLiteQuery, walk the cursor and build entities column by column, mapping 0/1
 * integers to booleans and order types to and from text with two private converters. Favorite
 * routes can be read once, as a Flow that re-queries when favorite_routes changes, or
 * synchronously by route id.
 */
package ru.wb.go.core.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.wb.go.core.domain.db.courier.CourierLoadedWarehouseLocalEntity;
import ru.wb.go.core.domain.db.courier.CourierWarehouseFavoriteRouteEntity;
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity;
import ru.wb.go.core.domain.db.courier.OrderType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourierWarehouseDao_Impl implements CourierWarehouseDao {
  // The database every adapter, shared statement and query is bound to; the transactions opened by
  // the write methods begin and end on this instance.
  private final RoomDatabase __db;

  // Writes CourierWarehouseLocalEntity rows; its insert accepts a whole list and binds and runs
  // the same compiled statement once per element.
  private final EntityInsertionAdapter<CourierWarehouseLocalEntity> __insertionAdapterOfCourierWarehouseLocalEntity;

  // Writes loaded-warehouse rows; its SQL turns an id of 0 into NULL, see its createQuery below.
  private final EntityInsertionAdapter<CourierLoadedWarehouseLocalEntity> __insertionAdapterOfCourierLoadedWarehouseLocalEntity;

  // Writes favorite_routes rows and converts the order type through __OrderType_enumToString while
  // binding.
  private final EntityInsertionAdapter<CourierWarehouseFavoriteRouteEntity> __insertionAdapterOfCourierWarehouseFavoriteRouteEntity;

  // Shared statements: acquire hands out the cached compiled statement when it is free, so every
  // method below pairs acquire with a release in its finally block to keep that slot usable after
  // a failure.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLoadedWarehouses;

  // Deletes loaded warehouses of one task, matched by taskID.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLoadedWarehouses;

  // Marks every loaded-warehouse row with a given warehouse_id as return-finished; several rows
  // can match one id.
  private final SharedSQLiteStatement __preparedStmtOfSetLoadedWarehouseReturnFinished;

  // Clears the plain warehouse table only.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWarehouses;

  // Removes one favorite route outright, matched by routeId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteRoute;

  // Rewrites four display columns of the favorite route matched by routeId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteRoutes;

  // Sets or clears the deleted mark that deleteMarkedRoutes later sweeps.
  private final SharedSQLiteStatement __preparedStmtOfMarkFavoriteRouteDeleted;

  // Changes only the busy flag of one route.
  private final SharedSQLiteStatement __preparedStmtOfSetFavoriteRouteBusy;

  // Sets isRouteExists to 1 for one route; paired with the statement below that resets the flag
  // everywhere.
  private final SharedSQLiteStatement __preparedStmtOfSetFavoriteRouteExist;

  // The only statement here without a WHERE clause: it clears isRouteExists on every favorite
  // route of every warehouse.
  private final SharedSQLiteStatement __preparedStmtOfDropFavoriteRouteExist;

  // Writes the isLoading flag of one route.
  private final SharedSQLiteStatement __preparedStmtOfSetFavoriteRouteInQueue;

  // Sweeps routes flagged by markFavoriteRouteDeleted, limited to one warehouse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMarkedRoutes;

  // Builds the adapters and statements but runs no SQL; each anonymous subclass only supplies its
  // SQL text and, for the adapters, how to bind one entity.
  public CourierWarehouseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourierWarehouseLocalEntity = new EntityInsertionAdapter<CourierWarehouseLocalEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with the table's primary key or a unique constraint, SQLite deletes the
        // old row and inserts this one, so adding a warehouse that is already stored overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `CourierWarehouseLocalEntity` (`warehouse_id`,`taskID`,`name`,`fullAddress`,`longitude`,`latitude`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourierWarehouseLocalEntity value) {
        // Placeholder indexes follow the column list above: 1 warehouse_id, 2 taskID, 3 name, 4
        // fullAddress, 5 longitude, 6 latitude; reordering one side without the other silently
        // stores values in the wrong columns.
        stmt.bindLong(1, value.getWarehouseID());
        // Nullable fields are bound as SQL NULL rather than a default value, and the readers below
        // turn NULL back into null.
        if (value.getTaskID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTaskID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFullAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullAddress());
        }
        // Coordinates are primitive doubles and are never bound as NULL.
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindDouble(6, value.getLatitude());
      }
    };
    this.__insertionAdapterOfCourierLoadedWarehouseLocalEntity = new EntityInsertionAdapter<CourierLoadedWarehouseLocalEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL; with id as an integer primary key SQLite then
        // picks a fresh id, so an entity built with id 0 is inserted as a new row while a nonzero
        // id replaces the row holding that id.
        return "INSERT OR REPLACE INTO `CourierLoadedWarehouseLocalEntity` (`id`,`warehouse_id`,`taskID`,`name`,`fullAddress`,`longitude`,`latitude`,`isReturnFinished`,`contactDescription`,`contactPhones`,`whWorkTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourierLoadedWarehouseLocalEntity value) {
        // Example: getId() 0 binds 0, the SQL turns it into NULL and the row gets a new id;
        // getId() 7 binds 7 and, under the replace rule, overwrites row 7 if it exists.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWarehouseID());
        if (value.getTaskID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTaskID());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getFullAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullAddress());
        }
        stmt.bindDouble(6, value.getLongitude());
        stmt.bindDouble(7, value.getLatitude());
        // SQLite has no boolean type, so flags are stored as 1 or 0; the readers map any nonzero
        // value back to true.
        final int _tmp = value.isReturnFinished() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getContactDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactDescription());
        }
        if (value.getContactPhones() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContactPhones());
        }
        if (value.getWhWorkTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWhWorkTime());
        }
      }
    };
    this.__insertionAdapterOfCourierWarehouseFavoriteRouteEntity = new EntityInsertionAdapter<CourierWarehouseFavoriteRouteEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, so routeId is stored exactly as given, including 0, and a repeated
        // routeId that conflicts on a key replaces the earlier row.
        return "INSERT OR REPLACE INTO `favorite_routes` (`whID`,`name`,`routeId`,`isRouteBusy`,`boxesCount`,`averageCost`,`orderType`,`isLoading`,`isDeletedMark`,`isRouteExists`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourierWarehouseFavoriteRouteEntity value) {
        // whID, routeId and boxesCount are primitives and always bound as numbers.
        stmt.bindLong(1, value.getWhID());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getRouteId());
        final int _tmp = value.isRouteBusy() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getBoxesCount());
        if (value.getAverageCost() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAverageCost());
        }
        // A null order type is stored as NULL; such a row is never matched by the orderType IN
        // filter of the favorite-route queries, since NULL compares equal to nothing.
        if (value.getOrderType() == null) {
          stmt.bindNull(7);
        } else {
          // The stored text is the constant's exact spelling, case included, so it must stay
          // identical to what __OrderType_stringToEnum accepts and to what the IN filters bind.
          final String _tmp_1 = __OrderType_enumToString(value.getOrderType());
          stmt.bindString(7, _tmp_1);
        }
        // The three flags are taken from the entity here; afterwards the update statements below
        // change them one flag at a time.
        final int _tmp_2 = value.isLoading() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isDeletedMark() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.isRouteExists() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
      }
    };
    this.__preparedStmtOfDeleteAllLoadedWarehouses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: removes every loaded-warehouse row regardless of task or warehouse.
        final String _query = "DELETE FROM CourierLoadedWarehouseLocalEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLoadedWarehouses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares with =, so a NULL bound here matches no row at all, not the rows whose taskID
        // is NULL.
        final String _query = "DELETE FROM CourierLoadedWarehouseLocalEntity WHERE taskID=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLoadedWarehouseReturnFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only ever sets the flag to 1; among the statements here, only re-inserting the row
        // through the adapter can store 0 again.
        final String _query = "UPDATE CourierLoadedWarehouseLocalEntity SET isReturnFinished=1 WHERE warehouse_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWarehouses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the plain warehouse table; loaded warehouses and favorite routes live in separate
        // tables and stay untouched.
        final String _query = "DELETE FROM CourierWarehouseLocalEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavoriteRoute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row at once, unlike the mark-then-sweep path of markFavoriteRouteDeleted
        // followed by deleteMarkedRoutes.
        final String _query = "DELETE FROM favorite_routes WHERE routeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteRoutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leaves whID, orderType, isLoading, isDeletedMark and isRouteExists as they are; if no
        // row has the routeId nothing changes and no row is created.
        final String _query = "UPDATE favorite_routes SET name=?, isRouteBusy=?, boxesCount=?, averageCost=? WHERE routeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFavoriteRouteDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marked rows stay in the table, and every read here still returns them, until
        // deleteMarkedRoutes removes them for their warehouse.
        final String _query = "UPDATE favorite_routes SET isDeletedMark=? WHERE routeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFavoriteRouteBusy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE favorite_routes SET isRouteBusy=? WHERE routeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFavoriteRouteExist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Used with dropFavoriteRouteExist: after a drop, only routes passed to this statement
        // since then carry isRouteExists = 1.
        final String _query = "UPDATE favorite_routes SET isRouteExists=1 WHERE routeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDropFavoriteRouteExist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE favorite_routes SET isRouteExists=0";
        return _query;
      }
    };
    this.__preparedStmtOfSetFavoriteRouteInQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the bound value as given, so the same statement both queues and unqueues a route.
        final String _query = "UPDATE favorite_routes SET isLoading=? WHERE routeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMarkedRoutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. Example: routes 5 and 6 of whID 3 with only 5 marked, plus
        // route 8 of whID 4 marked; deleteMarkedRoutes(3) removes route 5 and keeps 6 and 8.
        final String _query = "DELETE FROM favorite_routes WHERE whID=? AND isDeletedMark=1";
        return _query;
      }
    };
  }

  // Inserts the list in one transaction; CoroutinesRoom.execute with inTransaction set suspends
  // the caller until the callable returns, and an empty list commits an empty transaction.
  @Override
  public Object addWarehouses(final List<CourierWarehouseLocalEntity> courierWarehouseEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached, so if inserting the third of five warehouses throws, the first two are rolled
        // back too and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCourierWarehouseLocalEntity.insert(courierWarehouseEntity);
          __db.setTransactionSuccessful();
          // The suspending signature needs an object result; Unit.INSTANCE is what Kotlin callers
          // receive from a suspend function returning Unit.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transactional batch insert as addWarehouses, for loaded warehouses; each entity goes
  // through the adapter above, so ids of 0 reach SQLite as NULL.
  @Override
  public Object addWLoadedWarehouses(final List<CourierLoadedWarehouseLocalEntity> courierWarehouseEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCourierLoadedWarehouseLocalEntity.insert(courierWarehouseEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts or replaces a single favorite route in its own transaction; if the order type
  // converter throws while binding, the transaction rolls back and nothing is written.
  @Override
  public Object addFavoriteRoute(final CourierWarehouseFavoriteRouteEntity route,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCourierWarehouseFavoriteRouteEntity.insert(route);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every loaded warehouse in one transaction; the statement takes no arguments, so
  // nothing is bound.
  @Override
  public Object deleteAllLoadedWarehouses(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction opens; release runs after endTransaction in the finally
        // block, so a failing delete commits nothing and still returns the statement to its shared
        // slot.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLoadedWarehouses.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count returned here is discarded, so callers cannot tell whether
          // anything was deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllLoadedWarehouses.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the loaded warehouses of one task; the argument is bound before the transaction opens,
  // inside the callable.
  @Override
  public Object deleteLoadedWarehouses(final Long taskID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoadedWarehouses.acquire();
        int _argIndex = 1;
        // taskID is a boxed Long and may be null; binding NULL into taskID=? matches nothing, so a
        // null argument deletes no rows rather than the rows that have no task.
        if (taskID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, taskID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLoadedWarehouses.release(_stmt);
        }
      }
    }, continuation);
  }

  // Marks the loaded rows of one warehouse; the int whID is widened to long for binding, and an id
  // with no rows leaves the table unchanged.
  @Override
  public Object setLoadedWarehouseReturnFinished(final int whID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLoadedWarehouseReturnFinished.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, whID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetLoadedWarehouseReturnFinished.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears the plain warehouse table in one transaction; loaded warehouses stay.
  @Override
  public Object deleteAllWarehouses(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWarehouses.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllWarehouses.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes the favorite route with this routeId; a routeId with no row leaves the table unchanged
  // and does not throw.
  @Override
  public Object deleteFavoriteRoute(final long routeId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteRoute.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, routeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFavoriteRoute.release(_stmt);
        }
      }
    }, continuation);
  }

  // Overwrites name, busy flag, box count and average cost of one route; arguments are bound in
  // the SQL's placeholder order, with routeId last at index 5.
  @Override
  public Object updateFavoriteRoutes(final String name, final boolean isRouteBusy,
      final int boxesCount, final String averageCost, final long routeId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteRoutes.acquire();
        int _argIndex = 1;
        // A null name or averageCost is stored as SQL NULL, clearing the old value rather than
        // keeping it.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        // true binds 1 and false binds 0; the readers treat any nonzero value as busy.
        final int _tmp = isRouteBusy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, boxesCount);
        _argIndex = 4;
        if (averageCost == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, averageCost);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, routeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavoriteRoutes.release(_stmt);
        }
      }
    }, continuation);
  }

  // true binds 1, which deleteMarkedRoutes later matches with isDeletedMark=1; false unmarks the
  // route so a later sweep keeps it.
  @Override
  public Object markFavoriteRouteDeleted(final boolean isDeletedMark, final long routeId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFavoriteRouteDeleted.acquire();
        int _argIndex = 1;
        final int _tmp = isDeletedMark ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, routeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkFavoriteRouteDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Updates only isRouteBusy of one route, leaving name, counts and the other flags unchanged,
  // unlike updateFavoriteRoutes.
  @Override
  public Object setFavoriteRouteBusy(final boolean isRouteBusy, final long routeId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavoriteRouteBusy.acquire();
        int _argIndex = 1;
        final int _tmp = isRouteBusy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, routeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFavoriteRouteBusy.release(_stmt);
        }
      }
    }, continuation);
  }

  // The value 1 is fixed in the SQL, so only routeId is bound; a routeId with no row changes
  // nothing.
  @Override
  public Object setFavoriteRouteExist(final long routeId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavoriteRouteExist.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, routeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFavoriteRouteExist.release(_stmt);
        }
      }
    }, continuation);
  }

  // Resets isRouteExists to 0 on all routes of all warehouses in one statement; no argument is
  // bound.
  @Override
  public Object dropFavoriteRouteExist(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropFavoriteRouteExist.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDropFavoriteRouteExist.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes isLoading for one route: true binds 1, false binds 0.
  @Override
  public Object setFavoriteRouteInQueue(final boolean isLoading, final long routeId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavoriteRouteInQueue.acquire();
        int _argIndex = 1;
        final int _tmp = isLoading ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, routeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFavoriteRouteInQueue.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes only routes of warehouse whID whose isDeletedMark is 1, in one transaction; routes
  // marked under other warehouses stay.
  @Override
  public Object deleteMarkedRoutes(final int whID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarkedRoutes.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, whID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMarkedRoutes.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads every loaded warehouse without a transaction (inTransaction is false) and returns a
  // freshly built list.
  @Override
  public Object readLoadedWarehouses(
      final Continuation<? super List<CourierLoadedWarehouseLocalEntity>> continuation) {
    final String _sql = "SELECT * FROM CourierLoadedWarehouseLocalEntity";
    // Takes a query object from Room's shared pool sized for 0 arguments; the finally block
    // returns it, so it must not be touched after the callable ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CourierLoadedWarehouseLocalEntity>>() {
      @Override
      public List<CourierLoadedWarehouseLocalEntity> call() throws Exception {
        // SELECT * has no ORDER BY, so the list follows whatever order SQLite returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their position in the table does not matter; a
          // missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWarehouseID = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_id");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAddress");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfIsReturnFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturnFinished");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDescription");
          final int _cursorIndexOfContactPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhones");
          final int _cursorIndexOfWhWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "whWorkTime");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<CourierLoadedWarehouseLocalEntity> _result = new ArrayList<CourierLoadedWarehouseLocalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourierLoadedWarehouseLocalEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpWarehouseID;
            _tmpWarehouseID = _cursor.getInt(_cursorIndexOfWarehouseID);
            final Long _tmpTaskID;
            // Nullable columns are checked with isNull first, so SQL NULL becomes Java null
            // instead of 0 or a default value.
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getLong(_cursorIndexOfTaskID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            // Coordinates are read without a NULL check because the entity holds them as primitive
            // doubles.
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final boolean _tmpIsReturnFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReturnFinished);
            // Any nonzero stored value reads as true, so the 1 written by
            // setLoadedWarehouseReturnFinished comes back as true.
            _tmpIsReturnFinished = _tmp != 0;
            final String _tmpContactDescription;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContactDescription = null;
            } else {
              _tmpContactDescription = _cursor.getString(_cursorIndexOfContactDescription);
            }
            final String _tmpContactPhones;
            if (_cursor.isNull(_cursorIndexOfContactPhones)) {
              _tmpContactPhones = null;
            } else {
              _tmpContactPhones = _cursor.getString(_cursorIndexOfContactPhones);
            }
            final String _tmpWhWorkTime;
            if (_cursor.isNull(_cursorIndexOfWhWorkTime)) {
              _tmpWhWorkTime = null;
            } else {
              _tmpWhWorkTime = _cursor.getString(_cursorIndexOfWhWorkTime);
            }
            // Constructor arguments are positional; swapping two of the same type, such as name
            // and fullAddress, would compile and silently mix fields.
            _item = new CourierLoadedWarehouseLocalEntity(_tmpId,_tmpWarehouseID,_tmpTaskID,_tmpName,_tmpFullAddress,_tmpLongitude,_tmpLatitude,_tmpIsReturnFinished,_tmpContactDescription,_tmpContactPhones,_tmpWhWorkTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one loaded warehouse by task id; the argument is bound when the method is called,
  // before the callable runs.
  @Override
  public Object getLoadedWarehouse(final long taskID,
      final Continuation<? super CourierLoadedWarehouseLocalEntity> continuation) {
    final String _sql = "SELECT * FROM CourierLoadedWarehouseLocalEntity WHERE taskID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CourierLoadedWarehouseLocalEntity>() {
      @Override
      public CourierLoadedWarehouseLocalEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWarehouseID = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_id");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAddress");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfIsReturnFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturnFinished");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDescription");
          final int _cursorIndexOfContactPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhones");
          final int _cursorIndexOfWhWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "whWorkTime");
          final CourierLoadedWarehouseLocalEntity _result;
          // Only the first row is read: if several rows share the taskID, one of them is returned
          // without a defined order, and with no row the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpWarehouseID;
            _tmpWarehouseID = _cursor.getInt(_cursorIndexOfWarehouseID);
            final Long _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getLong(_cursorIndexOfTaskID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final boolean _tmpIsReturnFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReturnFinished);
            _tmpIsReturnFinished = _tmp != 0;
            final String _tmpContactDescription;
            if (_cursor.isNull(_cursorIndexOfContactDescription)) {
              _tmpContactDescription = null;
            } else {
              _tmpContactDescription = _cursor.getString(_cursorIndexOfContactDescription);
            }
            final String _tmpContactPhones;
            if (_cursor.isNull(_cursorIndexOfContactPhones)) {
              _tmpContactPhones = null;
            } else {
              _tmpContactPhones = _cursor.getString(_cursorIndexOfContactPhones);
            }
            final String _tmpWhWorkTime;
            if (_cursor.isNull(_cursorIndexOfWhWorkTime)) {
              _tmpWhWorkTime = null;
            } else {
              _tmpWhWorkTime = _cursor.getString(_cursorIndexOfWhWorkTime);
            }
            _result = new CourierLoadedWarehouseLocalEntity(_tmpId,_tmpWarehouseID,_tmpTaskID,_tmpName,_tmpFullAddress,_tmpLongitude,_tmpLatitude,_tmpIsReturnFinished,_tmpContactDescription,_tmpContactPhones,_tmpWhWorkTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads the whole plain warehouse table into a new list, with the same cursor-to-entity mapping
  // as readLoadedWarehouses minus the id, return flag and contact columns.
  @Override
  public Object readWarehouses(
      final Continuation<? super List<CourierWarehouseLocalEntity>> continuation) {
    final String _sql = "SELECT * FROM CourierWarehouseLocalEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CourierWarehouseLocalEntity>>() {
      @Override
      public List<CourierWarehouseLocalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWarehouseID = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_id");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAddress");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          // An empty table gives an empty list rather than null.
          final List<CourierWarehouseLocalEntity> _result = new ArrayList<CourierWarehouseLocalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourierWarehouseLocalEntity _item;
            final int _tmpWarehouseID;
            _tmpWarehouseID = _cursor.getInt(_cursorIndexOfWarehouseID);
            final Long _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getLong(_cursorIndexOfTaskID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item = new CourierWarehouseLocalEntity(_tmpWarehouseID,_tmpTaskID,_tmpName,_tmpFullAddress,_tmpLongitude,_tmpLatitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns all warehouses stored under this warehouse_id as a list; several rows can match, and
  // no match gives an empty list.
  @Override
  public Object loadWarehousesFromId(final int id,
      final Continuation<? super List<CourierWarehouseLocalEntity>> continuation) {
    final String _sql = "SELECT * FROM CourierWarehouseLocalEntity WHERE warehouse_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CourierWarehouseLocalEntity>>() {
      @Override
      public List<CourierWarehouseLocalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWarehouseID = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_id");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAddress");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final List<CourierWarehouseLocalEntity> _result = new ArrayList<CourierWarehouseLocalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourierWarehouseLocalEntity _item;
            final int _tmpWarehouseID;
            _tmpWarehouseID = _cursor.getInt(_cursorIndexOfWarehouseID);
            final Long _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getLong(_cursorIndexOfTaskID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item = new CourierWarehouseLocalEntity(_tmpWarehouseID,_tmpTaskID,_tmpName,_tmpFullAddress,_tmpLongitude,_tmpLatitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds the IN list at call time with one placeholder per order type. Example: whID 12 and
  // [box, kbt] give "SELECT * FROM favorite_routes WHERE whID=? AND orderType in (?,?)" with three
  // arguments: 12 at index 1, "box" at 2 and "kbt" at 3.
  @Override
  public Flow<List<CourierWarehouseFavoriteRouteEntity>> getFavoriteRoutesFlow(final int whID,
      final List<? extends OrderType> orderTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM favorite_routes WHERE whID=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND orderType in (");
    // An empty orderTypes list produces "in ()", which SQLite accepts and which matches no row, so
    // the flow then emits empty lists.
    final int _inputSize = orderTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for whID plus one per order type; it must equal the number of placeholders
    // built above.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, whID);
    _argIndex = 2;
    for (OrderType _item : orderTypes) {
      // A null element is bound as NULL, which the IN comparison never matches.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        final String _tmp = __OrderType_enumToString(_item);
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // createFlow observes the favorite_routes table: the callable runs when the flow is collected
    // and again after changes to that table, while writes to the two warehouse tables do not
    // trigger it. The arguments bound above stay fixed for the life of the flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"favorite_routes"}, new Callable<List<CourierWarehouseFavoriteRouteEntity>>() {
      @Override
      public List<CourierWarehouseFavoriteRouteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWhID = CursorUtil.getColumnIndexOrThrow(_cursor, "whID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
          final int _cursorIndexOfIsRouteBusy = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteBusy");
          final int _cursorIndexOfBoxesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "boxesCount");
          final int _cursorIndexOfAverageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "averageCost");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfIsDeletedMark = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletedMark");
          final int _cursorIndexOfIsRouteExists = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteExists");
          // Each emission is a new list built from a fresh cursor.
          final List<CourierWarehouseFavoriteRouteEntity> _result = new ArrayList<CourierWarehouseFavoriteRouteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourierWarehouseFavoriteRouteEntity _item_1;
            final int _tmpWhID;
            _tmpWhID = _cursor.getInt(_cursorIndexOfWhID);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpRouteId;
            _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
            final boolean _tmpIsRouteBusy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRouteBusy);
            _tmpIsRouteBusy = _tmp != 0;
            final int _tmpBoxesCount;
            _tmpBoxesCount = _cursor.getInt(_cursorIndexOfBoxesCount);
            final String _tmpAverageCost;
            if (_cursor.isNull(_cursorIndexOfAverageCost)) {
              _tmpAverageCost = null;
            } else {
              _tmpAverageCost = _cursor.getString(_cursorIndexOfAverageCost);
            }
            final OrderType _tmpOrderType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOrderType);
            // The stored text is turned back into an OrderType; an unrecognised string throws
            // IllegalArgumentException and fails this run of the query.
            _tmpOrderType = __OrderType_stringToEnum(_tmp_1);
            final boolean _tmpIsLoading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_2 != 0;
            final boolean _tmpIsDeletedMark;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeletedMark);
            _tmpIsDeletedMark = _tmp_3 != 0;
            final boolean _tmpIsRouteExists;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRouteExists);
            _tmpIsRouteExists = _tmp_4 != 0;
            _item_1 = new CourierWarehouseFavoriteRouteEntity(_tmpWhID,_tmpName,_tmpRouteId,_tmpIsRouteBusy,_tmpBoxesCount,_tmpAverageCost,_tmpOrderType,_tmpIsLoading,_tmpIsDeletedMark,_tmpIsRouteExists);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is re-run on every emission, so it is only released once the flow is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot counterpart of getFavoriteRoutesFlow with the same SQL building and binding; the
  // query object is released in the finally block after the single read.
  @Override
  public Object getFavoriteRoutesList(final int whID, final List<? extends OrderType> orderTypes,
      final Continuation<? super List<CourierWarehouseFavoriteRouteEntity>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM favorite_routes WHERE whID=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND orderType in (");
    final int _inputSize = orderTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, whID);
    _argIndex = 2;
    // Example: [kbt, null] binds "kbt" at index 2 and NULL at index 3, so only kbt routes of the
    // warehouse are returned.
    for (OrderType _item : orderTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        final String _tmp = __OrderType_enumToString(_item);
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CourierWarehouseFavoriteRouteEntity>>() {
      @Override
      public List<CourierWarehouseFavoriteRouteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWhID = CursorUtil.getColumnIndexOrThrow(_cursor, "whID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
          final int _cursorIndexOfIsRouteBusy = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteBusy");
          final int _cursorIndexOfBoxesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "boxesCount");
          final int _cursorIndexOfAverageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "averageCost");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfIsDeletedMark = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletedMark");
          final int _cursorIndexOfIsRouteExists = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteExists");
          final List<CourierWarehouseFavoriteRouteEntity> _result = new ArrayList<CourierWarehouseFavoriteRouteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourierWarehouseFavoriteRouteEntity _item_1;
            final int _tmpWhID;
            _tmpWhID = _cursor.getInt(_cursorIndexOfWhID);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpRouteId;
            _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
            final boolean _tmpIsRouteBusy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRouteBusy);
            _tmpIsRouteBusy = _tmp != 0;
            final int _tmpBoxesCount;
            _tmpBoxesCount = _cursor.getInt(_cursorIndexOfBoxesCount);
            final String _tmpAverageCost;
            if (_cursor.isNull(_cursorIndexOfAverageCost)) {
              _tmpAverageCost = null;
            } else {
              _tmpAverageCost = _cursor.getString(_cursorIndexOfAverageCost);
            }
            final OrderType _tmpOrderType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOrderType);
            _tmpOrderType = __OrderType_stringToEnum(_tmp_1);
            final boolean _tmpIsLoading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_2 != 0;
            final boolean _tmpIsDeletedMark;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeletedMark);
            _tmpIsDeletedMark = _tmp_3 != 0;
            final boolean _tmpIsRouteExists;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRouteExists);
            _tmpIsRouteExists = _tmp_4 != 0;
            _item_1 = new CourierWarehouseFavoriteRouteEntity(_tmpWhID,_tmpName,_tmpRouteId,_tmpIsRouteBusy,_tmpBoxesCount,_tmpAverageCost,_tmpOrderType,_tmpIsLoading,_tmpIsDeletedMark,_tmpIsRouteExists);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Synchronous lookup that runs on the caller's thread and returns the whole route row, or null
  // when no route has this routeId.
  @Override
  public CourierWarehouseFavoriteRouteEntity getWhIdWithRouteId(final long routeId) {
    final String _sql = "SELECT * FROM favorite_routes WHERE routeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeId);
    // Room's guard: throws when the call happens inside a suspending transaction, where a blocking
    // query is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWhID = CursorUtil.getColumnIndexOrThrow(_cursor, "whID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfIsRouteBusy = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteBusy");
      final int _cursorIndexOfBoxesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "boxesCount");
      final int _cursorIndexOfAverageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "averageCost");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfIsDeletedMark = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletedMark");
      final int _cursorIndexOfIsRouteExists = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteExists");
      final CourierWarehouseFavoriteRouteEntity _result;
      // If several rows share the routeId, only the first one returned is used.
      if(_cursor.moveToFirst()) {
        final int _tmpWhID;
        _tmpWhID = _cursor.getInt(_cursorIndexOfWhID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpRouteId;
        _tmpRouteId = _cursor.getLong(_cursorIndexOfRouteId);
        final boolean _tmpIsRouteBusy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRouteBusy);
        _tmpIsRouteBusy = _tmp != 0;
        final int _tmpBoxesCount;
        _tmpBoxesCount = _cursor.getInt(_cursorIndexOfBoxesCount);
        final String _tmpAverageCost;
        if (_cursor.isNull(_cursorIndexOfAverageCost)) {
          _tmpAverageCost = null;
        } else {
          _tmpAverageCost = _cursor.getString(_cursorIndexOfAverageCost);
        }
        final OrderType _tmpOrderType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOrderType);
        _tmpOrderType = __OrderType_stringToEnum(_tmp_1);
        final boolean _tmpIsLoading;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoading);
        _tmpIsLoading = _tmp_2 != 0;
        final boolean _tmpIsDeletedMark;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeletedMark);
        _tmpIsDeletedMark = _tmp_3 != 0;
        final boolean _tmpIsRouteExists;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRouteExists);
        _tmpIsRouteExists = _tmp_4 != 0;
        _result = new CourierWarehouseFavoriteRouteEntity(_tmpWhID,_tmpName,_tmpRouteId,_tmpIsRouteBusy,_tmpBoxesCount,_tmpAverageCost,_tmpOrderType,_tmpIsLoading,_tmpIsDeletedMark,_tmpIsRouteExists);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object favoriteRoutes(final int whID, final String deliveryType,
      final Continuation<? super List<CourierWarehouseFavoriteRouteEntity>> continuation) {
    return CourierWarehouseDao.DefaultImpls.favoriteRoutes(this, whID, deliveryType, continuation);
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object favoriteRoutesFlow(final int whID, final String deliveryType,
      final Continuation<? super Flow<? extends List<CourierWarehouseFavoriteRouteEntity>>> continuation) {
    return CourierWarehouseDao.DefaultImpls.favoriteRoutesFlow(this, whID, deliveryType, continuation);
  }

  // No TypeConverter classes are needed; order types are converted by the two private methods
  // below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each listed OrderType constant to text spelled exactly like the constant, lower case
  // included ("kbt", "box"); null passes through as null, and a constant missing from the switch
  // throws IllegalArgumentException, which during binding aborts the surrounding write.
  private String __OrderType_enumToString(final OrderType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case RTRN: return "RTRN";
      case SKBT: return "SKBT";
      case kbt: return "kbt";
      case box: return "box";
      case MGTM: return "MGTM";
      case TRBX: return "TRBX";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __OrderType_enumToString; matching is exact and case-sensitive, so "KBT" or " box"
  // throw IllegalArgumentException, while null returns null.
  private OrderType __OrderType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "RTRN": return OrderType.RTRN;
      case "SKBT": return OrderType.SKBT;
      case "kbt": return OrderType.kbt;
      case "box": return OrderType.box;
      case "MGTM": return OrderType.MGTM;
      case "TRBX": return OrderType.TRBX;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
