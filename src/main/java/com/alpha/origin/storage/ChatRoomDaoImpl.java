/*
 * Maps ChatRoom objects to and from rows of the chat_rooms table through Room, and exposes each
 * operation as an RxJava type that does no work until it is subscribed. Writes go through two
 * adapters built once in the constructor: an upsert adapter that binds all 27 columns and a delete
 * adapter keyed on room_id. Each write call runs in its own transaction, so a batch is stored or
 * removed as a whole. The three reads share one column-to-setter mapping and differ only in their
 * WHERE clause and reactive type: two are one-shot Singles filtered on envelope_type, while the
 * recent-rooms Flowable re-runs whenever chat_rooms changes. Every read returns at most the 20
 * rows with the greatest enter_time.
 */
package com.alpha.origin.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public final class ChatRoomDaoImpl implements ChatRoomDao {
  /**
   * Database shared by every operation here; it owns the transactions the write methods open and
   * is the source of every read cursor.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter built once and used by both insertRooms and insertRoom, so the two methods
   * share one SQL text and one column binding.
   */
  private final EntityInsertionAdapter<ChatRoom> __insertionAdapterOfChatRoom;

  /**
   * Delete adapter used only by deleteRooms; it matches rows by room_id alone, so every other
   * field of the passed objects is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ChatRoom> __deletionAdapterOfChatRoom;

  /**
   * Both adapters are created against the database passed in here, so every write method works on
   * that one database; the constructor itself executes no SQL.
   */
  public ChatRoomDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRoom = new EntityInsertionAdapter<ChatRoom>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this an upsert: when a new row clashes with an existing one on a
        // unique or primary-key column, SQLite deletes the old row and inserts the new one, so
        // re-saving a room overwrites every stored column instead of failing. The 27 placeholders
        // are filled by position in bind below, in exactly this column order.
        return "INSERT OR REPLACE INTO `chat_rooms` (`room_id`,`room_name`,`room_type`,`room_desc`,`room_icon`,`chat_icon`,`rong_chat_id`,`open_level`,`password_level`,`ban_level`,`type`,`online_amount`,`room_password`,`ban_speak_time`,`room_no`,`forbid_private`,`sys_message`,`quick_dialog`,`enter_time`,`envelope_type`,`envelope_type_name`,`envelope_type_icon`,`min_money`,`max_money`,`min_number`,`max_number`,`user_send_flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 27 placeholders by 1-based position, and each index must match the column's
      // place in the INSERT list, so adding or reordering a column means changing both together.
      // Each String field is checked first and bound as SQL NULL when null, because bindString
      // does not accept null; numeric fields are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRoom value) {
        // room_id goes to slot 1; a null id is stored as NULL rather than skipped, so the row is
        // still written.
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
        if (value.getRoomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomName());
        }
        if (value.getRoomType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomType());
        }
        if (value.getRoomDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoomDesc());
        }
        if (value.getRoomIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoomIcon());
        }
        if (value.getChatIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChatIcon());
        }
        if (value.getRongChatId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRongChatId());
        }
        if (value.getOpenLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOpenLevel());
        }
        if (value.getPasswordLevel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPasswordLevel());
        }
        if (value.getBanLevel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBanLevel());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        // online_amount is bound with bindLong and no null check, so the getter's numeric value is
        // always written and this column never receives NULL from this path.
        stmt.bindLong(12, value.getOnlineAmount());
        if (value.getRoomPassword() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoomPassword());
        }
        if (value.getBanSpeakTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBanSpeakTime());
        }
        if (value.getRoomNo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRoomNo());
        }
        if (value.getForbidPrivate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getForbidPrivate());
        }
        if (value.getSysMessage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSysMessage());
        }
        if (value.getQuickDialog() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getQuickDialog());
        }
        // enter_time is the sort key of every read below: the larger this number, the earlier the
        // room appears in a result, and only the 20 largest values are ever returned.
        stmt.bindLong(19, value.getEnterTime());
        if (value.getEnvelopeType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEnvelopeType());
        }
        if (value.getEnvelopeTypeName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEnvelopeTypeName());
        }
        if (value.getEnvelopeTypeIcon() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEnvelopeTypeIcon());
        }
        // min_money and max_money are stored as SQLite REAL through bindDouble and read back with
        // getDouble, so fractional amounts come back as the same doubles.
        stmt.bindDouble(23, value.getMinMoney());
        stmt.bindDouble(24, value.getMaxMoney());
        // min_number and max_number are written with bindLong but read back with getInt, so only
        // values within int range come back unchanged.
        stmt.bindLong(25, value.getMinNumber());
        stmt.bindLong(26, value.getMaxNumber());
        // user_send_flag fills the last slot, 27; the placeholder count in createQuery must stay
        // equal to this highest index.
        if (value.getUserSendFlag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUserSendFlag());
        }
      }
    };
    // Delete adapter sharing the database with the upsert adapter; only the room_id of each passed
    // ChatRoom reaches SQL.
    this.__deletionAdapterOfChatRoom = new EntityDeletionOrUpdateAdapter<ChatRoom>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on room_id with =, so a ChatRoom whose id is null matches no row,
        // because NULL = NULL is not true in SQL, and deleting it removes nothing.
        return "DELETE FROM `chat_rooms` WHERE `room_id` = ?";
      }

      // Binds the single placeholder, with the same null check as the insert path, so a null id
      // becomes a NULL argument instead of a bindString call with null.
      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRoom value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
      }
    };
  }

  /**
   * Upserts the whole list in one transaction each time the Completable is subscribed, so
   * subscribing twice runs the insert twice. An empty list commits an empty transaction and
   * completes with no rows changed.
   */
  @Override
  public Completable insertRooms(final List<ChatRoom> chatRooms) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction opens before any row is written. If the second of three rooms fails, the
        // first is rolled back as well, so none of the three are stored and the Completable
        // signals the error.
        __db.beginTransaction();
        try {
          // The adapter reuses one compiled statement and re-binds it for each element in list
          // order. If two elements clash on a unique column, the later one is the row that
          // remains, because of INSERT OR REPLACE.
          __insertionAdapterOfChatRoom.insert(chatRooms);
          // Marked successful only after every element was inserted; if execution never reaches
          // this line, endTransaction rolls the work back instead of committing it.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on success and on failure alike, so the transaction is always closed; without it
          // the connection would be left inside an open transaction.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * One-shot read of the newest rooms whose envelope_type equals the given value, where null is a
   * value that can be matched.
   */
  @Override
  public Single<List<ChatRoom>> getRoomsByEnvelopeType(final String type) {
    // IS instead of = makes the comparison null-aware: passing null returns rows whose
    // envelope_type is NULL, whereas = NULL would return none. Results are newest-first by
    // enter_time, and with 25 matching rows only the 20 with the largest enter_time come back.
    final String _sql = "SELECT * FROM chat_rooms WHERE envelope_type IS ? ORDER BY enter_time DESC LIMIT 20";
    // Acquired once per method call with room for one argument and bound here, outside the
    // callable, so every subscription to the returned Single re-runs the query with this same
    // bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument has to go through bindNull, since bindString does not take null; together
    // with IS in the SQL, this lets callers ask for rows that have no envelope type.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // createSingle runs the callable on subscription and emits its list; because the callable
    // always builds a list, a query that matches nothing yields an empty list.
    return RxRoom.createSingle(new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        // false tells DBUtil not to copy the cursor, and null passes no cancellation signal; the
        // finally below closes the cursor whatever happens while rows are mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop, so each row is read
          // by index; a column absent from the result throws here instead of filling the wrong
          // fields.
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "room_desc");
          final int _cursorIndexOfRoomIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "room_icon");
          final int _cursorIndexOfChatIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_icon");
          final int _cursorIndexOfRongChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "rong_chat_id");
          final int _cursorIndexOfOpenLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "open_level");
          final int _cursorIndexOfPasswordLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "password_level");
          final int _cursorIndexOfBanLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_level");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnlineAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "online_amount");
          final int _cursorIndexOfRoomPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "room_password");
          final int _cursorIndexOfBanSpeakTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_speak_time");
          final int _cursorIndexOfRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "room_no");
          final int _cursorIndexOfForbidPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "forbid_private");
          final int _cursorIndexOfSysMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sys_message");
          final int _cursorIndexOfQuickDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_dialog");
          final int _cursorIndexOfEnterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enter_time");
          final int _cursorIndexOfEnvelopeType = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type");
          final int _cursorIndexOfEnvelopeTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type_name");
          final int _cursorIndexOfEnvelopeTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type_icon");
          final int _cursorIndexOfMinMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "min_money");
          final int _cursorIndexOfMaxMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "max_money");
          final int _cursorIndexOfMinNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "min_number");
          final int _cursorIndexOfMaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "max_number");
          final int _cursorIndexOfUserSendFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "user_send_flag");
          // Presized from the cursor's row count, which the LIMIT keeps at 20 or fewer.
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          // moveToNext starts before the first row and returns false after the last, so an empty
          // result skips the loop and leaves the list empty.
          while(_cursor.moveToNext()) {
            final ChatRoom _item;
            // A fresh ChatRoom is filled through its setters for every row, so no object is shared
            // between list entries.
            _item = new ChatRoom();
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.setRoomName(_tmpRoomName);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            _item.setRoomType(_tmpRoomType);
            final String _tmpRoomDesc;
            _tmpRoomDesc = _cursor.getString(_cursorIndexOfRoomDesc);
            _item.setRoomDesc(_tmpRoomDesc);
            final String _tmpRoomIcon;
            _tmpRoomIcon = _cursor.getString(_cursorIndexOfRoomIcon);
            _item.setRoomIcon(_tmpRoomIcon);
            final String _tmpChatIcon;
            _tmpChatIcon = _cursor.getString(_cursorIndexOfChatIcon);
            _item.setChatIcon(_tmpChatIcon);
            final String _tmpRongChatId;
            _tmpRongChatId = _cursor.getString(_cursorIndexOfRongChatId);
            _item.setRongChatId(_tmpRongChatId);
            final String _tmpOpenLevel;
            _tmpOpenLevel = _cursor.getString(_cursorIndexOfOpenLevel);
            _item.setOpenLevel(_tmpOpenLevel);
            final String _tmpPasswordLevel;
            _tmpPasswordLevel = _cursor.getString(_cursorIndexOfPasswordLevel);
            _item.setPasswordLevel(_tmpPasswordLevel);
            final String _tmpBanLevel;
            _tmpBanLevel = _cursor.getString(_cursorIndexOfBanLevel);
            _item.setBanLevel(_tmpBanLevel);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpOnlineAmount;
            // getInt on a NULL column yields 0, so a row stored without online_amount reads back
            // as zero rather than failing.
            _tmpOnlineAmount = _cursor.getInt(_cursorIndexOfOnlineAmount);
            _item.setOnlineAmount(_tmpOnlineAmount);
            final String _tmpRoomPassword;
            _tmpRoomPassword = _cursor.getString(_cursorIndexOfRoomPassword);
            _item.setRoomPassword(_tmpRoomPassword);
            final String _tmpBanSpeakTime;
            _tmpBanSpeakTime = _cursor.getString(_cursorIndexOfBanSpeakTime);
            _item.setBanSpeakTime(_tmpBanSpeakTime);
            final String _tmpRoomNo;
            _tmpRoomNo = _cursor.getString(_cursorIndexOfRoomNo);
            _item.setRoomNo(_tmpRoomNo);
            final String _tmpForbidPrivate;
            _tmpForbidPrivate = _cursor.getString(_cursorIndexOfForbidPrivate);
            _item.setForbidPrivate(_tmpForbidPrivate);
            final String _tmpSysMessage;
            _tmpSysMessage = _cursor.getString(_cursorIndexOfSysMessage);
            _item.setSysMessage(_tmpSysMessage);
            final String _tmpQuickDialog;
            _tmpQuickDialog = _cursor.getString(_cursorIndexOfQuickDialog);
            _item.setQuickDialog(_tmpQuickDialog);
            final long _tmpEnterTime;
            // enter_time is read with getLong, matching the bindLong used when it was written, so
            // values beyond int range keep their full value.
            _tmpEnterTime = _cursor.getLong(_cursorIndexOfEnterTime);
            _item.setEnterTime(_tmpEnterTime);
            final String _tmpEnvelopeType;
            _tmpEnvelopeType = _cursor.getString(_cursorIndexOfEnvelopeType);
            _item.setEnvelopeType(_tmpEnvelopeType);
            final String _tmpEnvelopeTypeName;
            _tmpEnvelopeTypeName = _cursor.getString(_cursorIndexOfEnvelopeTypeName);
            _item.setEnvelopeTypeName(_tmpEnvelopeTypeName);
            final String _tmpEnvelopeTypeIcon;
            _tmpEnvelopeTypeIcon = _cursor.getString(_cursorIndexOfEnvelopeTypeIcon);
            _item.setEnvelopeTypeIcon(_tmpEnvelopeTypeIcon);
            final double _tmpMinMoney;
            _tmpMinMoney = _cursor.getDouble(_cursorIndexOfMinMoney);
            _item.setMinMoney(_tmpMinMoney);
            final double _tmpMaxMoney;
            _tmpMaxMoney = _cursor.getDouble(_cursorIndexOfMaxMoney);
            _item.setMaxMoney(_tmpMaxMoney);
            final int _tmpMinNumber;
            _tmpMinNumber = _cursor.getInt(_cursorIndexOfMinNumber);
            _item.setMinNumber(_tmpMinNumber);
            final int _tmpMaxNumber;
            _tmpMaxNumber = _cursor.getInt(_cursorIndexOfMaxNumber);
            _item.setMaxNumber(_tmpMaxNumber);
            final String _tmpUserSendFlag;
            _tmpUserSendFlag = _cursor.getString(_cursorIndexOfUserSendFlag);
            _item.setUserSendFlag(_tmpUserSendFlag);
            _result.add(_item);
          }
          // The list is returned before the finally runs, but every row has already been copied
          // into ChatRoom objects, so closing the cursor afterwards leaves the list intact.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a setter throws
          // partway through the rows.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this callable is garbage-collected,
      // not after each query, so it stays bound for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Varargs form of insertRooms with the same upsert and transaction behaviour; a call with no
   * arguments inserts nothing and completes.
   */
  @Override
  public Completable insertRoom(final  ChatRoom... chatRooms) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same all-or-nothing rule as insertRooms: if any room in the array fails to insert, none
        // of the rooms from this call are kept.
        __db.beginTransaction();
        try {
          // Array elements are upserted in argument order, so when two rooms clash on a unique
          // column, the one passed later is the row that remains.
          __insertionAdapterOfChatRoom.insert(chatRooms);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * One-shot read of the newest rooms whose envelope_type differs from the given value; the
   * null-aware IS NOT treats NULL as a distinct value.
   */
  @Override
  public Single<List<ChatRoom>> getRoomsExcludingEnvelopeType(final String type) {
    // With type "A", rows whose envelope_type is "B" and rows where it is NULL both qualify, since
    // NULL IS NOT 'A' is true, whereas != would drop the NULL rows. With type null, only rows that
    // have an envelope_type are returned. The same 20-row newest-first cap applies.
    final String _sql = "SELECT * FROM chat_rooms WHERE envelope_type IS NOT ? ORDER BY enter_time DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds as SQL NULL, so IS NOT ? acts as IS NOT NULL, which keeps only rows that have an
    // envelope type set.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The mapping below is the same as in getRoomsByEnvelopeType and getRecentRooms, so a column
    // added to the table must be read in all three places.
    return RxRoom.createSingle(new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        // Runs each time the Single is subscribed and reads whatever the table holds at that
        // moment; later changes to the table are not pushed to the subscriber.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "room_desc");
          final int _cursorIndexOfRoomIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "room_icon");
          final int _cursorIndexOfChatIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_icon");
          final int _cursorIndexOfRongChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "rong_chat_id");
          final int _cursorIndexOfOpenLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "open_level");
          final int _cursorIndexOfPasswordLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "password_level");
          final int _cursorIndexOfBanLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_level");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnlineAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "online_amount");
          final int _cursorIndexOfRoomPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "room_password");
          final int _cursorIndexOfBanSpeakTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_speak_time");
          final int _cursorIndexOfRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "room_no");
          final int _cursorIndexOfForbidPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "forbid_private");
          final int _cursorIndexOfSysMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sys_message");
          final int _cursorIndexOfQuickDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_dialog");
          final int _cursorIndexOfEnterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enter_time");
          final int _cursorIndexOfEnvelopeType = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type");
          final int _cursorIndexOfEnvelopeTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type_name");
          final int _cursorIndexOfEnvelopeTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type_icon");
          final int _cursorIndexOfMinMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "min_money");
          final int _cursorIndexOfMaxMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "max_money");
          final int _cursorIndexOfMinNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "min_number");
          final int _cursorIndexOfMaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "max_number");
          final int _cursorIndexOfUserSendFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "user_send_flag");
          // As in the other reads, this holds at most 20 entries because of the LIMIT in the
          // query.
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatRoom _item;
            _item = new ChatRoom();
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.setRoomName(_tmpRoomName);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            _item.setRoomType(_tmpRoomType);
            final String _tmpRoomDesc;
            _tmpRoomDesc = _cursor.getString(_cursorIndexOfRoomDesc);
            _item.setRoomDesc(_tmpRoomDesc);
            final String _tmpRoomIcon;
            _tmpRoomIcon = _cursor.getString(_cursorIndexOfRoomIcon);
            _item.setRoomIcon(_tmpRoomIcon);
            final String _tmpChatIcon;
            _tmpChatIcon = _cursor.getString(_cursorIndexOfChatIcon);
            _item.setChatIcon(_tmpChatIcon);
            final String _tmpRongChatId;
            _tmpRongChatId = _cursor.getString(_cursorIndexOfRongChatId);
            _item.setRongChatId(_tmpRongChatId);
            final String _tmpOpenLevel;
            _tmpOpenLevel = _cursor.getString(_cursorIndexOfOpenLevel);
            _item.setOpenLevel(_tmpOpenLevel);
            final String _tmpPasswordLevel;
            _tmpPasswordLevel = _cursor.getString(_cursorIndexOfPasswordLevel);
            _item.setPasswordLevel(_tmpPasswordLevel);
            final String _tmpBanLevel;
            _tmpBanLevel = _cursor.getString(_cursorIndexOfBanLevel);
            _item.setBanLevel(_tmpBanLevel);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpOnlineAmount;
            _tmpOnlineAmount = _cursor.getInt(_cursorIndexOfOnlineAmount);
            _item.setOnlineAmount(_tmpOnlineAmount);
            final String _tmpRoomPassword;
            _tmpRoomPassword = _cursor.getString(_cursorIndexOfRoomPassword);
            _item.setRoomPassword(_tmpRoomPassword);
            final String _tmpBanSpeakTime;
            _tmpBanSpeakTime = _cursor.getString(_cursorIndexOfBanSpeakTime);
            _item.setBanSpeakTime(_tmpBanSpeakTime);
            final String _tmpRoomNo;
            _tmpRoomNo = _cursor.getString(_cursorIndexOfRoomNo);
            _item.setRoomNo(_tmpRoomNo);
            final String _tmpForbidPrivate;
            _tmpForbidPrivate = _cursor.getString(_cursorIndexOfForbidPrivate);
            _item.setForbidPrivate(_tmpForbidPrivate);
            final String _tmpSysMessage;
            _tmpSysMessage = _cursor.getString(_cursorIndexOfSysMessage);
            _item.setSysMessage(_tmpSysMessage);
            final String _tmpQuickDialog;
            _tmpQuickDialog = _cursor.getString(_cursorIndexOfQuickDialog);
            _item.setQuickDialog(_tmpQuickDialog);
            final long _tmpEnterTime;
            _tmpEnterTime = _cursor.getLong(_cursorIndexOfEnterTime);
            _item.setEnterTime(_tmpEnterTime);
            final String _tmpEnvelopeType;
            _tmpEnvelopeType = _cursor.getString(_cursorIndexOfEnvelopeType);
            _item.setEnvelopeType(_tmpEnvelopeType);
            final String _tmpEnvelopeTypeName;
            _tmpEnvelopeTypeName = _cursor.getString(_cursorIndexOfEnvelopeTypeName);
            _item.setEnvelopeTypeName(_tmpEnvelopeTypeName);
            final String _tmpEnvelopeTypeIcon;
            _tmpEnvelopeTypeIcon = _cursor.getString(_cursorIndexOfEnvelopeTypeIcon);
            _item.setEnvelopeTypeIcon(_tmpEnvelopeTypeIcon);
            final double _tmpMinMoney;
            _tmpMinMoney = _cursor.getDouble(_cursorIndexOfMinMoney);
            _item.setMinMoney(_tmpMinMoney);
            final double _tmpMaxMoney;
            _tmpMaxMoney = _cursor.getDouble(_cursorIndexOfMaxMoney);
            _item.setMaxMoney(_tmpMaxMoney);
            final int _tmpMinNumber;
            _tmpMinNumber = _cursor.getInt(_cursorIndexOfMinNumber);
            _item.setMinNumber(_tmpMinNumber);
            final int _tmpMaxNumber;
            _tmpMaxNumber = _cursor.getInt(_cursorIndexOfMaxNumber);
            _item.setMaxNumber(_tmpMaxNumber);
            final String _tmpUserSendFlag;
            _tmpUserSendFlag = _cursor.getString(_cursorIndexOfUserSendFlag);
            _item.setUserSendFlag(_tmpUserSendFlag);
            _result.add(_item);
          }
          // Yields an empty list, not an error, when no room differs from the given type.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Unfiltered feed of the 20 newest rooms that keeps emitting: a new list is produced after each
   * change to chat_rooms for as long as the Flowable is subscribed.
   */
  @Override
  public Flowable<List<ChatRoom>> getRecentRooms() {
    // There is no WHERE clause, so every room competes on enter_time alone; with 30 rooms stored,
    // the 10 with the smallest enter_time are left out.
    final String _sql = "SELECT * FROM chat_rooms ORDER BY enter_time DESC LIMIT 20";
    // Zero arguments, so nothing is bound, and the same statement object serves every re-run the
    // Flowable triggers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the tables named in this array and re-runs the callable when any of them is
    // invalidated, including after writes made through this class; false means the query is not
    // run inside a transaction. Only chat_rooms is listed, so writes to other tables produce no
    // new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"chat_rooms"}, new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        // Each emission opens a fresh cursor on the current contents, so subscribers always
        // receive the complete list, never only the rows that changed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "room_desc");
          final int _cursorIndexOfRoomIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "room_icon");
          final int _cursorIndexOfChatIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_icon");
          final int _cursorIndexOfRongChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "rong_chat_id");
          final int _cursorIndexOfOpenLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "open_level");
          final int _cursorIndexOfPasswordLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "password_level");
          final int _cursorIndexOfBanLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_level");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnlineAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "online_amount");
          final int _cursorIndexOfRoomPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "room_password");
          final int _cursorIndexOfBanSpeakTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_speak_time");
          final int _cursorIndexOfRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "room_no");
          final int _cursorIndexOfForbidPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "forbid_private");
          final int _cursorIndexOfSysMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sys_message");
          final int _cursorIndexOfQuickDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_dialog");
          final int _cursorIndexOfEnterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enter_time");
          final int _cursorIndexOfEnvelopeType = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type");
          final int _cursorIndexOfEnvelopeTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type_name");
          final int _cursorIndexOfEnvelopeTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "envelope_type_icon");
          final int _cursorIndexOfMinMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "min_money");
          final int _cursorIndexOfMaxMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "max_money");
          final int _cursorIndexOfMinNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "min_number");
          final int _cursorIndexOfMaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "max_number");
          final int _cursorIndexOfUserSendFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "user_send_flag");
          // Built anew for each emission, so a list already delivered to a subscriber is not
          // altered by later runs.
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatRoom _item;
            _item = new ChatRoom();
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.setRoomName(_tmpRoomName);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            _item.setRoomType(_tmpRoomType);
            final String _tmpRoomDesc;
            _tmpRoomDesc = _cursor.getString(_cursorIndexOfRoomDesc);
            _item.setRoomDesc(_tmpRoomDesc);
            final String _tmpRoomIcon;
            _tmpRoomIcon = _cursor.getString(_cursorIndexOfRoomIcon);
            _item.setRoomIcon(_tmpRoomIcon);
            final String _tmpChatIcon;
            _tmpChatIcon = _cursor.getString(_cursorIndexOfChatIcon);
            _item.setChatIcon(_tmpChatIcon);
            final String _tmpRongChatId;
            _tmpRongChatId = _cursor.getString(_cursorIndexOfRongChatId);
            _item.setRongChatId(_tmpRongChatId);
            final String _tmpOpenLevel;
            _tmpOpenLevel = _cursor.getString(_cursorIndexOfOpenLevel);
            _item.setOpenLevel(_tmpOpenLevel);
            final String _tmpPasswordLevel;
            _tmpPasswordLevel = _cursor.getString(_cursorIndexOfPasswordLevel);
            _item.setPasswordLevel(_tmpPasswordLevel);
            final String _tmpBanLevel;
            _tmpBanLevel = _cursor.getString(_cursorIndexOfBanLevel);
            _item.setBanLevel(_tmpBanLevel);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpOnlineAmount;
            _tmpOnlineAmount = _cursor.getInt(_cursorIndexOfOnlineAmount);
            _item.setOnlineAmount(_tmpOnlineAmount);
            final String _tmpRoomPassword;
            _tmpRoomPassword = _cursor.getString(_cursorIndexOfRoomPassword);
            _item.setRoomPassword(_tmpRoomPassword);
            final String _tmpBanSpeakTime;
            _tmpBanSpeakTime = _cursor.getString(_cursorIndexOfBanSpeakTime);
            _item.setBanSpeakTime(_tmpBanSpeakTime);
            final String _tmpRoomNo;
            _tmpRoomNo = _cursor.getString(_cursorIndexOfRoomNo);
            _item.setRoomNo(_tmpRoomNo);
            final String _tmpForbidPrivate;
            _tmpForbidPrivate = _cursor.getString(_cursorIndexOfForbidPrivate);
            _item.setForbidPrivate(_tmpForbidPrivate);
            final String _tmpSysMessage;
            _tmpSysMessage = _cursor.getString(_cursorIndexOfSysMessage);
            _item.setSysMessage(_tmpSysMessage);
            final String _tmpQuickDialog;
            _tmpQuickDialog = _cursor.getString(_cursorIndexOfQuickDialog);
            _item.setQuickDialog(_tmpQuickDialog);
            final long _tmpEnterTime;
            _tmpEnterTime = _cursor.getLong(_cursorIndexOfEnterTime);
            _item.setEnterTime(_tmpEnterTime);
            final String _tmpEnvelopeType;
            _tmpEnvelopeType = _cursor.getString(_cursorIndexOfEnvelopeType);
            _item.setEnvelopeType(_tmpEnvelopeType);
            final String _tmpEnvelopeTypeName;
            _tmpEnvelopeTypeName = _cursor.getString(_cursorIndexOfEnvelopeTypeName);
            _item.setEnvelopeTypeName(_tmpEnvelopeTypeName);
            final String _tmpEnvelopeTypeIcon;
            _tmpEnvelopeTypeIcon = _cursor.getString(_cursorIndexOfEnvelopeTypeIcon);
            _item.setEnvelopeTypeIcon(_tmpEnvelopeTypeIcon);
            final double _tmpMinMoney;
            _tmpMinMoney = _cursor.getDouble(_cursorIndexOfMinMoney);
            _item.setMinMoney(_tmpMinMoney);
            final double _tmpMaxMoney;
            _tmpMaxMoney = _cursor.getDouble(_cursorIndexOfMaxMoney);
            _item.setMaxMoney(_tmpMaxMoney);
            final int _tmpMinNumber;
            _tmpMinNumber = _cursor.getInt(_cursorIndexOfMinNumber);
            _item.setMinNumber(_tmpMinNumber);
            final int _tmpMaxNumber;
            _tmpMaxNumber = _cursor.getInt(_cursorIndexOfMaxNumber);
            _item.setMaxNumber(_tmpMaxNumber);
            final String _tmpUserSendFlag;
            _tmpUserSendFlag = _cursor.getString(_cursorIndexOfUserSendFlag);
            _item.setUserSendFlag(_tmpUserSendFlag);
            _result.add(_item);
          }
          // The list becomes the Flowable's next item; nothing in this callable compares it with
          // the previous one, so an unchanged result is emitted again.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the Single reads, the statement returns to the pool only when this callable is
      // collected, which keeps it available for every re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes each listed room by room_id in one transaction; rooms with no matching row are passed
   * over without error, and the number of rows removed is not reported.
   */
  @Override
  public Completable deleteRooms(final List<ChatRoom> chatRooms) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Opened before the first delete, so a failure partway through restores every row already
        // removed in this call.
        __db.beginTransaction();
        try {
          // handleMultiple binds and executes the delete statement once per element and sums the
          // affected rows, but that count is discarded here. A room listed twice does no harm,
          // since the second delete finds no row.
          __deletionAdapterOfChatRoom.handleMultiple(chatRooms);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Always ends the transaction, committing only if setTransactionSuccessful above was
          // reached; otherwise the deletions are undone and the Completable reports the failure.
          __db.endTransaction();
        }
      }
    });
  }
}
