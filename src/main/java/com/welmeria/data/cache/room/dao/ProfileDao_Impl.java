/*
 * Stores Profile records in SQLite via Room and exposes each read and write as a deferred RxJava
 * source, so no SQL runs until a caller subscribes. The constructor ties one insert adapter, one
 * delete adapter, one update adapter and four fixed statements to a single RoomDatabase. Each
 * write method runs one of them inside a transaction that is marked successful only after the
 * statement returns, and is ended in finally. Guardian details pass through a shared converter as
 * one text column, and the active flag is stored as 1 or 0. Two readers re-query whenever the
 * profile table changes; the third reads once.
 */
package com.welmeria.data.cache.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welmeria.domain.entities.GuardianDetail;
import com.welmeria.domain.entities.Profile;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete ProfileDao over the profile table. Every public method returns a cold RxJava type whose
 * Callable does the database work on whatever thread the subscription runs on, because no
 * scheduler is chosen here.
 */
public final class ProfileDao_Impl extends ProfileDao {
    /**
     * The one database that every adapter, shared statement and query in this class is bound to,
     * so the transactions opened in the write methods cover the adapter calls made inside them.
     */
    private final RoomDatabase db;

    /**
     * Writes whole Profile rows with INSERT OR REPLACE, so inserting a profile whose key collides
     * with a stored row removes that row and inserts the new one instead of failing.
     */
    private final EntityInsertionAdapter<Profile> insertionAdapterOfProfile;

    /**
     * Shared by the insert and update binders and by all three readers. The text that
     * guardianDetailsToRaw produces must be text that fromRawToGuardianDetails accepts, or stored
     * guardians will not read back.
     */
    private final UserGuardianDetailsConverter userGuardianDetailsConverter = new UserGuardianDetailsConverter();

    /**
     * Deletes by userId alone; the other fields of the Profile passed in play no part in choosing
     * the row.
     */
    private final EntityDeletionOrUpdateAdapter<Profile> deletionAdapterOfProfile;

    /**
     * Rewrites every column of the row whose userId matches the Profile passed in. UPDATE OR ABORT
     * makes a constraint clash fail the statement with an exception rather than replace other
     * rows.
     */
    private final EntityDeletionOrUpdateAdapter<Profile> updateAdapterOfProfile;

    /**
     * Backs deleteActiveUser; its SQL has no parameters and removes rows flagged active.
     */
    private final SharedSQLiteStatement deleteActiveUserStatement;

    /**
     * Backs resetActiveUser; clears the active flag on whichever rows hold it.
     */
    private final SharedSQLiteStatement resetActiveUserStatement;

    /**
     * Backs activateUser; its one parameter is the userId to flag.
     */
    private final SharedSQLiteStatement activateUserStatement;

    /**
     * Backs deleteAll; empties the table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the adapter and statement objects. Room compiles each SQL string when its
     * statement is first acquired, so constructing this DAO reads and writes no data.
     */
    public ProfileDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(database) {
            @Override
            public String createQuery() {
                // Lists 28 columns and 28 placeholders. The bind method below fills them by
                // position, so a column added or moved here needs the same index change there and
                // in the update binder.
                return "INSERT OR REPLACE INTO `Profile` (`userId`,`name`,`gender`,`caste`,`username`,`bloodGroup`,`contact`,`email`,`category`,`district`,`state`,`country`,`permanentAddress`,`temporaryAddress`,`profile`,`status`,`destination`,`department`,`religion`,`source`,`dateOfBirthEnglish`,`dateOfBirthNepali`,`rollNumber`,`registrationNumber`,`className`,`sectionName`,`guardianDetails`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                // The key is bound first as a long; unlike the text fields it has no null branch.
                stmt.bindLong(1, value.getUserId());
                // Android's SQLite binding rejects a null passed to bindString, so each text field
                // is checked and bound as SQL NULL when absent. The same pattern fills indices 2
                // through 26.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGender());
                }
                if (value.getCaste() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCaste());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUsername());
                }
                if (value.getBloodGroup() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBloodGroup());
                }
                if (value.getContact() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContact());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCategory());
                }
                if (value.getDistrict() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDistrict());
                }
                if (value.getState() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getState());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCountry());
                }
                if (value.getPermanentAddress() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPermanentAddress());
                }
                if (value.getTemporaryAddress() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTemporaryAddress());
                }
                // This column is named profile, like the table, but it is an ordinary text field
                // of the row.
                if (value.getProfile() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getProfile());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStatus());
                }
                if (value.getDestination() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDestination());
                }
                if (value.getDepartment() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDepartment());
                }
                if (value.getReligion() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getReligion());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSource());
                }
                // Both birth dates are stored as the strings held in the Profile, with no parsing
                // or format check on the way in.
                if (value.getDateOfBirthEnglish() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDateOfBirthEnglish());
                }
                if (value.getDateOfBirthNepali() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDateOfBirthNepali());
                }
                // Roll and registration numbers are written as strings too, which decides how
                // getAnyUser orders them.
                if (value.getRollNumber() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getRollNumber());
                }
                if (value.getRegistrationNumber() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getRegistrationNumber());
                }
                if (value.getClassName() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getClassName());
                }
                if (value.getSectionName() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getSectionName());
                }
                // Guardian details are flattened to one string by the converter. A null result is
                // stored as NULL, and the readers later hand that NULL back to the converter.
                final String _tmp;
                _tmp = userGuardianDetailsConverter.guardianDetailsToRaw(value.getGuardianDetails());
                if (_tmp == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp);
                }
                final int _tmp_1;
                // SQLite has no boolean type, so the flag becomes 1 or 0; the readers invert this
                // by treating any non-zero value as true.
                _tmp_1 = value.getActive() ? 1 : 0;
                stmt.bindLong(28, _tmp_1);
            }
        };
        // Deletion matches only the key, so a Profile carrying just the right userId is enough to
        // remove the stored row.
        this.deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Profile` WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                // The single placeholder in the DELETE is the userId; nothing else from the
                // Profile is bound.
                stmt.bindLong(1, value.getUserId());
            }
        };
        this.updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(database) {
            @Override
            public String createQuery() {
                // 29 placeholders: the 28 SET values in the same order as the insert, plus the key
                // again for WHERE. Setting userId to the value it is matched on leaves the key
                // unchanged, and if no row has that userId nothing changes and no error is raised.
                return "UPDATE OR ABORT `Profile` SET `userId` = ?,`name` = ?,`gender` = ?,`caste` = ?,`username` = ?,`bloodGroup` = ?,`contact` = ?,`email` = ?,`category` = ?,`district` = ?,`state` = ?,`country` = ?,`permanentAddress` = ?,`temporaryAddress` = ?,`profile` = ?,`status` = ?,`destination` = ?,`department` = ?,`religion` = ?,`source` = ?,`dateOfBirthEnglish` = ?,`dateOfBirthNepali` = ?,`rollNumber` = ?,`registrationNumber` = ?,`className` = ?,`sectionName` = ?,`guardianDetails` = ?,`active` = ? WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                // Indices 1 to 28 mirror the insert binder one for one, so the two binders must
                // change together.
                stmt.bindLong(1, value.getUserId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGender());
                }
                if (value.getCaste() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCaste());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUsername());
                }
                if (value.getBloodGroup() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBloodGroup());
                }
                if (value.getContact() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContact());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCategory());
                }
                if (value.getDistrict() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDistrict());
                }
                if (value.getState() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getState());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCountry());
                }
                if (value.getPermanentAddress() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPermanentAddress());
                }
                if (value.getTemporaryAddress() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTemporaryAddress());
                }
                if (value.getProfile() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getProfile());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStatus());
                }
                if (value.getDestination() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDestination());
                }
                if (value.getDepartment() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDepartment());
                }
                if (value.getReligion() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getReligion());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSource());
                }
                if (value.getDateOfBirthEnglish() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDateOfBirthEnglish());
                }
                if (value.getDateOfBirthNepali() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDateOfBirthNepali());
                }
                if (value.getRollNumber() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getRollNumber());
                }
                if (value.getRegistrationNumber() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getRegistrationNumber());
                }
                if (value.getClassName() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getClassName());
                }
                if (value.getSectionName() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getSectionName());
                }
                final String _tmp;
                // Same conversion as on insert, so an updated row reads back through the same
                // converter path as an inserted one.
                _tmp = userGuardianDetailsConverter.guardianDetailsToRaw(value.getGuardianDetails());
                if (_tmp == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp);
                }
                final int _tmp_1;
                // Same 1 or 0 encoding as the insert binder, keeping the readers' non-zero test
                // valid for updated rows.
                _tmp_1 = value.getActive() ? 1 : 0;
                stmt.bindLong(28, _tmp_1);
                // Index 29 fills the WHERE clause with the same userId bound to index 1. For
                // example, a Profile with userId 7 updates only the stored row whose userId is 7.
                stmt.bindLong(29, value.getUserId());
            }
        };
        this.deleteActiveUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Every row with active = 1 is removed, whether there are none, one or several.
                // The table is named in lower case here; SQLite matches table names without regard
                // to case, so this reaches the same table as the quoted Profile.
                final String _query = "DELETE FROM profile WHERE active = 1";
                return _query;
            }
        };
        this.resetActiveUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the flag on all active rows in one statement; rows already at 0 are
                // untouched.
                final String _query = "UPDATE profile set active = 0 where active = 1";
                return _query;
            }
        };
        this.activateUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets the flag on one userId but clears no other row, so keeping a single active
                // profile depends on calling resetActiveUser before this.
                final String _query = "UPDATE profile set active = 1 where userId = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every profile is removed, active or not.
                final String _query = "DELETE FROM profile";
                return _query;
            }
        };
    }

    /**
     * Nothing runs until subscription. All items go in one transaction: if any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written
     * by this call. On success the Single emits the row ids in the order of the input list.
     */
    @Override
    public Single<List<Long>> insertAll(final List<? extends Profile> items) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                db.beginTransaction();
                try {
                    List<Long> _result = insertionAdapterOfProfile.insertAndReturnIdsList(items);
                    // Marking success only after the adapter returns is what makes the commit
                    // conditional; moved above the insert, a failure midway would still commit the
                    // partial work.
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction runs whether the insert succeeded or threw, so the
                    // transaction is closed on both paths and the exception then reaches the
                    // subscriber as an error.
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * Emits the row id SQLite assigned to the written row; under REPLACE that is the id of the new
     * row that took the old one's place.
     */
    @Override
    public Single<Long> insert(final Profile item) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // One row, but still wrapped in a transaction so the commit rule matches the
                    // list variant.
                    long _result = insertionAdapterOfProfile.insertAndReturnId(item);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * Emits how many rows were removed: 0 when no stored row has the item's userId, which is
     * reported as a count and not as an error.
     */
    @Override
    public Single<Integer> delete(final Profile item) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Starting at 0 means a delete that matches nothing reports 0.
                int _total = 0;
                db.beginTransaction();
                try {
                    // handle returns the affected-row count of the DELETE, added to the running
                    // total.
                    _total +=deletionAdapterOfProfile.handle(item);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * Same transaction pattern as the other writes, but the affected-row count is dropped, so the
     * Completable completes even when no row matched the userId.
     */
    @Override
    public Completable update(final Profile item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // The count returned by handle is discarded; callers that need to know whether
                    // a row existed should use the list variant.
                    updateAdapterOfProfile.handle(item);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * handleMultiple runs the UPDATE once per item inside this single transaction and returns the
     * summed affected count. For example, three items of which two are stored emit 2. An exception
     * on any item rolls back the earlier updates of this call.
     */
    @Override
    public Single<Integer> update(final List<? extends Profile> items) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                db.beginTransaction();
                try {
                    // Adding to _total keeps the result at 0 for an empty list.
                    _total +=updateAdapterOfProfile.handleMultiple(items);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * Acquires the shared statement before the transaction and releases it after ending the
     * transaction, inside finally, so the statement is handed back for reuse even when execution
     * throws.
     */
    @Override
    public Completable deleteActiveUser() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteActiveUserStatement.acquire();
                db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of removed rows, which is ignored
                    // because the method returns a Completable.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    deleteActiveUserStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Same acquire, transact, release sequence as deleteActiveUser, but rows stay and only lose
     * the flag. Afterwards no row is marked active, so subscribers of getActive receive an empty
     * list.
     */
    @Override
    public Completable resetActiveUser() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = resetActiveUserStatement.acquire();
                db.beginTransaction();
                try {
                    // Runs the parameterless UPDATE; a table with no active row is a successful
                    // no-op.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    resetActiveUserStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Flags one profile as active without touching any other row.
     */
    @Override
    public Completable activateUser(final long userId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = activateUserStatement.acquire();
                // The userId is bound before the transaction opens. For example, activateUser(42)
                // sets active = 1 on the row whose userId is 42; if 42 is not stored nothing
                // changes and no error is raised. Called after resetActiveUser, this leaves that
                // one row as the only active profile.
                _stmt.bindLong(1, userId);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    // Release follows endTransaction in the same finally, so the shared statement
                    // is returned whether the update succeeded or threw.
                    activateUserStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Removes every profile in one transaction; subscribers of getStudents and getActive then
     * receive empty lists.
     */
    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                db.beginTransaction();
                try {
                    // The removed-row count is ignored, so an already empty table also completes
                    // normally.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Returns every row in the table, with no filter on the active flag. RxRoom.createObservable
     * emits once on subscription and then re-runs the Callable each time Room reports the profile
     * table changed, so writes made through the methods above reach subscribers as a fresh full
     * list.
     */
    @Override
    public Observable<List<Profile>> getStudents() {
        final String _sql = "SELECT * FROM profile";
        // The query object is acquired once per call to getStudents and reused by every re-run of
        // the Callable; the finalize override hands it back to Room's pool only when the Callable
        // itself is garbage-collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array is what change tracking watches; a query that also read another
        // table would need that name here to refresh on that table's changes.
        return RxRoom.createObservable(db, false, new String[]{"profile"}, new Callable<List<Profile>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<Profile> call() throws Exception {
                // Each run opens a new cursor on the same query; the finally block below closes it
                // whether reading succeeds or throws.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before the row loop, so
                    // the column order of SELECT * does not matter. A column missing from the
                    // result makes this throw instead of reading the wrong data.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfCaste = CursorUtil.getColumnIndexOrThrow(_cursor, "caste");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGroup");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfPermanentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "permanentAddress");
                    final int _cursorIndexOfTemporaryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryAddress");
                    final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
                    final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
                    final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfDateOfBirthEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirthEnglish");
                    final int _cursorIndexOfDateOfBirthNepali = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirthNepali");
                    final int _cursorIndexOfRollNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNumber");
                    final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNumber");
                    final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
                    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
                    final int _cursorIndexOfGuardianDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianDetails");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    // Sized from the row count so the list does not grow while filling; an empty
                    // table yields an empty list, which is still emitted.
                    final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Profile _item;
                        final long _tmpUserId;
                        // Text columns come back as null where the row holds NULL, matching the
                        // null checks the binders used when writing.
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        final String _tmpCaste;
                        _tmpCaste = _cursor.getString(_cursorIndexOfCaste);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpBloodGroup;
                        _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
                        final String _tmpContact;
                        _tmpContact = _cursor.getString(_cursorIndexOfContact);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        final String _tmpDistrict;
                        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpPermanentAddress;
                        _tmpPermanentAddress = _cursor.getString(_cursorIndexOfPermanentAddress);
                        final String _tmpTemporaryAddress;
                        _tmpTemporaryAddress = _cursor.getString(_cursorIndexOfTemporaryAddress);
                        final String _tmpProfile;
                        _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpDestination;
                        _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                        final String _tmpDepartment;
                        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                        final String _tmpReligion;
                        _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final String _tmpDateOfBirthEnglish;
                        _tmpDateOfBirthEnglish = _cursor.getString(_cursorIndexOfDateOfBirthEnglish);
                        final String _tmpDateOfBirthNepali;
                        _tmpDateOfBirthNepali = _cursor.getString(_cursorIndexOfDateOfBirthNepali);
                        final String _tmpRollNumber;
                        _tmpRollNumber = _cursor.getString(_cursorIndexOfRollNumber);
                        final String _tmpRegistrationNumber;
                        _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
                        final String _tmpClassName;
                        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                        final String _tmpSectionName;
                        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                        final List<GuardianDetail> _tmpGuardianDetails;
                        final String _tmp;
                        // The stored string, possibly null, goes back through the converter,
                        // reversing guardianDetailsToRaw.
                        _tmp = _cursor.getString(_cursorIndexOfGuardianDetails);
                        _tmpGuardianDetails = userGuardianDetailsConverter.fromRawToGuardianDetails(_tmp);
                        final boolean _tmpActive;
                        final int _tmp_1;
                        // Any non-zero integer reads as true: a stored 1 gives true and a stored 0
                        // gives false.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
                        _tmpActive = _tmp_1 != 0;
                        // Arguments must follow the Profile constructor's parameter order; since
                        // most of them are Strings, two swapped fields here would compile and
                        // silently store data in the wrong property.
                        _item = new Profile(_tmpUserId,_tmpName,_tmpGender,_tmpCaste,_tmpUsername,_tmpBloodGroup,_tmpContact,_tmpEmail,_tmpCategory,_tmpDistrict,_tmpState,_tmpCountry,_tmpPermanentAddress,_tmpTemporaryAddress,_tmpProfile,_tmpStatus,_tmpDestination,_tmpDepartment,_tmpReligion,_tmpSource,_tmpDateOfBirthEnglish,_tmpDateOfBirthNepali,_tmpRollNumber,_tmpRegistrationNumber,_tmpClassName,_tmpSectionName,_tmpGuardianDetails,_tmpActive);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if a conversion above throws.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Emits a list rather than a single Profile, so having no active user arrives as an empty list
     * and the stream stays open. LIMIT 1 caps the list at one element; with no ORDER BY, which row
     * is picked when several are active is not fixed by the query.
     */
    @Override
    public Observable<List<Profile>> getActive() {
        final String _sql = "SELECT * FROM profile where active = 1 LIMIT 1";
        // The 0 is the number of bind arguments; this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the same table as getStudents, so it re-runs after any profile write, including
        // writes that leave the active flag alone.
        return RxRoom.createObservable(db, false, new String[]{"profile"}, new Callable<List<Profile>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<Profile> call() throws Exception {
                // A fresh cursor per emission, closed in the finally block below.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfCaste = CursorUtil.getColumnIndexOrThrow(_cursor, "caste");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGroup");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfPermanentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "permanentAddress");
                    final int _cursorIndexOfTemporaryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryAddress");
                    final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
                    final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
                    final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfDateOfBirthEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirthEnglish");
                    final int _cursorIndexOfDateOfBirthNepali = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirthNepali");
                    final int _cursorIndexOfRollNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNumber");
                    final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNumber");
                    final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
                    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
                    final int _cursorIndexOfGuardianDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianDetails");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    // Because of LIMIT 1 the count here is 0 or 1.
                    final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
                    // Runs zero or one time, giving the empty or single-element list.
                    while(_cursor.moveToNext()) {
                        final Profile _item;
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        final String _tmpCaste;
                        _tmpCaste = _cursor.getString(_cursorIndexOfCaste);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpBloodGroup;
                        _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
                        final String _tmpContact;
                        _tmpContact = _cursor.getString(_cursorIndexOfContact);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        final String _tmpDistrict;
                        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpPermanentAddress;
                        _tmpPermanentAddress = _cursor.getString(_cursorIndexOfPermanentAddress);
                        final String _tmpTemporaryAddress;
                        _tmpTemporaryAddress = _cursor.getString(_cursorIndexOfTemporaryAddress);
                        final String _tmpProfile;
                        _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpDestination;
                        _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                        final String _tmpDepartment;
                        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                        final String _tmpReligion;
                        _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final String _tmpDateOfBirthEnglish;
                        _tmpDateOfBirthEnglish = _cursor.getString(_cursorIndexOfDateOfBirthEnglish);
                        final String _tmpDateOfBirthNepali;
                        _tmpDateOfBirthNepali = _cursor.getString(_cursorIndexOfDateOfBirthNepali);
                        final String _tmpRollNumber;
                        _tmpRollNumber = _cursor.getString(_cursorIndexOfRollNumber);
                        final String _tmpRegistrationNumber;
                        _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
                        final String _tmpClassName;
                        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                        final String _tmpSectionName;
                        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                        final List<GuardianDetail> _tmpGuardianDetails;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfGuardianDetails);
                        _tmpGuardianDetails = userGuardianDetailsConverter.fromRawToGuardianDetails(_tmp);
                        final boolean _tmpActive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
                        // Any non-zero value counts as true, the same decoding as in getStudents.
                        _tmpActive = _tmp_1 != 0;
                        // Same constructor order as getStudents; the two readers must stay in step
                        // with each other and with the binders.
                        _item = new Profile(_tmpUserId,_tmpName,_tmpGender,_tmpCaste,_tmpUsername,_tmpBloodGroup,_tmpContact,_tmpEmail,_tmpCategory,_tmpDistrict,_tmpState,_tmpCountry,_tmpPermanentAddress,_tmpTemporaryAddress,_tmpProfile,_tmpStatus,_tmpDestination,_tmpDepartment,_tmpReligion,_tmpSource,_tmpDateOfBirthEnglish,_tmpDateOfBirthNepali,_tmpRollNumber,_tmpRegistrationNumber,_tmpClassName,_tmpSectionName,_tmpGuardianDetails,_tmpActive);
                        _result.add(_item);
                    }
                    // Returned even when empty, so subscribers see each change that removes the
                    // active row.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Reads once, unlike the two observable readers: Maybe.fromCallable runs the query at
     * subscription and completes without a value when the Callable returns null, so an empty table
     * produces neither a value nor an error.
     */
    @Override
    public Maybe<Profile> getAnyUser() {
        // Values are written as strings, so the ordering compares text: "10" sorts before "9".
        // SQLite places NULL first in ascending order, so a row with no registration number wins
        // over any numbered one.
        final String _sql = "SELECT * FROM profile ORDER BY registrationNumber ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each subscription to the returned Maybe re-runs the same query object; finalize returns
        // it to Room's pool once this Callable is garbage-collected.
        return Maybe.fromCallable(new Callable<Profile>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Profile call() throws Exception {
                // The cursor is closed in the finally block below on both the found and empty
                // paths.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfCaste = CursorUtil.getColumnIndexOrThrow(_cursor, "caste");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGroup");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfPermanentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "permanentAddress");
                    final int _cursorIndexOfTemporaryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryAddress");
                    final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
                    final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
                    final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfDateOfBirthEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirthEnglish");
                    final int _cursorIndexOfDateOfBirthNepali = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirthNepali");
                    final int _cursorIndexOfRollNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNumber");
                    final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNumber");
                    final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
                    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
                    final int _cursorIndexOfGuardianDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianDetails");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    // Assigned in both branches of the if below, which the final local requires.
                    final Profile _result;
                    // moveToFirst is false on an empty result, which sends control to the null
                    // branch.
                    if(_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        final String _tmpCaste;
                        _tmpCaste = _cursor.getString(_cursorIndexOfCaste);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpBloodGroup;
                        _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
                        final String _tmpContact;
                        _tmpContact = _cursor.getString(_cursorIndexOfContact);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        final String _tmpDistrict;
                        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpPermanentAddress;
                        _tmpPermanentAddress = _cursor.getString(_cursorIndexOfPermanentAddress);
                        final String _tmpTemporaryAddress;
                        _tmpTemporaryAddress = _cursor.getString(_cursorIndexOfTemporaryAddress);
                        final String _tmpProfile;
                        _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpDestination;
                        _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                        final String _tmpDepartment;
                        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                        final String _tmpReligion;
                        _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final String _tmpDateOfBirthEnglish;
                        _tmpDateOfBirthEnglish = _cursor.getString(_cursorIndexOfDateOfBirthEnglish);
                        final String _tmpDateOfBirthNepali;
                        _tmpDateOfBirthNepali = _cursor.getString(_cursorIndexOfDateOfBirthNepali);
                        final String _tmpRollNumber;
                        _tmpRollNumber = _cursor.getString(_cursorIndexOfRollNumber);
                        final String _tmpRegistrationNumber;
                        _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
                        final String _tmpClassName;
                        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                        final String _tmpSectionName;
                        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                        final List<GuardianDetail> _tmpGuardianDetails;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfGuardianDetails);
                        // The guardian text goes back through the converter, reversing
                        // guardianDetailsToRaw, as in the other readers.
                        _tmpGuardianDetails = userGuardianDetailsConverter.fromRawToGuardianDetails(_tmp);
                        final boolean _tmpActive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
                        // Non-zero reads as true, matching the other two readers.
                        _tmpActive = _tmp_1 != 0;
                        // Same argument order as the other readers' constructor calls.
                        _result = new Profile(_tmpUserId,_tmpName,_tmpGender,_tmpCaste,_tmpUsername,_tmpBloodGroup,_tmpContact,_tmpEmail,_tmpCategory,_tmpDistrict,_tmpState,_tmpCountry,_tmpPermanentAddress,_tmpTemporaryAddress,_tmpProfile,_tmpStatus,_tmpDestination,_tmpDepartment,_tmpReligion,_tmpSource,_tmpDateOfBirthEnglish,_tmpDateOfBirthNepali,_tmpRollNumber,_tmpRegistrationNumber,_tmpClassName,_tmpSectionName,_tmpGuardianDetails,_tmpActive);
                    } else {
                        // Returning null makes the Maybe complete empty instead of emitting an
                        // error.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if building the Profile throws.
                    _cursor.close();
                }
            }
        });
    }
}
