/*
 * Declares the app's single Room database over nine entity tables (schema version 1, no schema
 * export) and stores HashMap columns through Converters. Callers obtain it through getInstance,
 * which builds it lazily once per process, and then reach each table through the abstract DAO
 * getters, which Room implements in generated code.
 */
package com.mitebex.mobile1.baselib.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.entity.BehaviorEntity;
import com.mitebex.mobile1.baselib.entity.BehaviorEntityDao;
import com.mitebex.mobile1.baselib.entity.ChatBlackBean;
import com.mitebex.mobile1.baselib.entity.ChatBlackBeanDao;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.entity.FollowedEntityDao;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntityDao;
import com.mitebex.mobile1.baselib.entity.MatchListItemEntity;
import com.mitebex.mobile1.baselib.entity.MatchListItemEntityDao;
import com.mitebex.mobile1.baselib.entity.MatchPeriodAndStatsEntity;
import com.mitebex.mobile1.baselib.entity.MatchPeriodAndStatsEntityDao;
import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;
import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntityDao;

@Database(entities = {ChatMsgBody.class, ChatBlackBean.class, BehaviorEntity.class, FollowedEntity.class, MatchStaticInfoEntity.class, MatchListItemEntity.class, MatchPeriodAndStatsEntity.class, MatchExtendsEntity.class, UserInfo.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    // Read and written only inside the synchronized getInstance, so the null check and the build
    // cannot race between threads.
    private static volatile AppDatabase instance;
    // Room supplies the bodies of these getters, so each returns a DAO bound to this database
    // instance.
    public abstract ChatBlackBeanDao getChatBlackBeanDao();
    public abstract BehaviorEntityDao getBehaviorEntityDao();
    public abstract FollowedEntityDao getFollowedEntityDao();
    public abstract MatchStaticInfoEntityDao getMatchStaticInfoEntityDao();
    public abstract MatchListItemEntityDao getMatchListItemEntityDao();
    public abstract MatchPeriodAndStatsEntityDao getMatchPeriodAndStatsEntityDao();
    public abstract MatchExtendsEntityDao getMatchExtendsEntityDao();

    // The first call builds the database and every later call returns that same object, whichever
    // context it passes.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's context, so the singleton
            // does not keep an Activity alive; allowMainThreadQueries stops Room from throwing
            // when a DAO query runs on the UI thread.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "ballworld.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
