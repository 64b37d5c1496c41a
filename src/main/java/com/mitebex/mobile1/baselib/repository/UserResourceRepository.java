/*
 * Answers restriction, animation-league and booking questions from the current user's resource
 * data, which other code assigns to the public static field. Bookings made or cancelled in this
 * run are tracked in two synchronized sets. Those sets override the booked ids in the resource
 * data, so a change shows without the resource data being replaced.
 */
package com.mitebex.mobile1.baselib.repository;

import com.mitebex.mobile1.baselib.data.live.data.entity.UserResources;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 当前用户的资源（{@link UserResources}）和本次运行中预约过的比赛。
 * 没有资源数据时：无受限联赛/用户，没有动画直播联赛。
 */
public class UserResourceRepository {

    /**
     * Volatile, so a replacement assigned on one thread is seen by readers on others. Each reader
     * copies it into a local once, so the null check and the use see the same object.
     */
    public static volatile UserResources userResources;

    /** 本次运行中新预约的比赛 id（取消预约时移除） */
    private static final Set<String> APPOINTED = Collections.synchronizedSet(new HashSet<>());
    /** 本次运行中取消预约的比赛 id */
    private static final Set<String> CANCELLED = Collections.synchronizedSet(new HashSet<>());

    /**
     * A null array or null value gives false instead of throwing; values are matched with equals.
     */
    private static boolean contains(String[] values, String value) {
        return values != null && value != null && Arrays.asList(values).contains(value);
    }

    /** 该用户是否受限 */
    public static boolean isRestricted(String userId) {
        UserResources resources = userResources;
        return resources != null && contains(resources.getRestrictedUserIds(), userId);
    }

    /** 该联赛是否受限（列表里不用直播截图） */
    public static boolean isRestrictedLeague(String leagueId) {
        UserResources resources = userResources;
        return resources != null && contains(resources.getRestrictedLeagueIds(), leagueId);
    }

    /** 该联赛是否为动画直播 */
    public static boolean isAnimationLeague(String leagueId) {
        UserResources resources = userResources;
        return resources != null && contains(resources.getAnimationLeagueIds(), leagueId);
    }

    public static boolean isAppointed(String matchId) {
        // Order matters: a local booking wins, then a local cancellation, and only then the
        // resource list. For example, an id cancelled here reads false even if the resource data
        // still books it.
        if (APPOINTED.contains(matchId)) {
            return true;
        }
        if (CANCELLED.contains(matchId)) {
            return false;
        }
        UserResources resources = userResources;
        if (resources != null && resources.getBookMatchIds() != null) {
            for (int id : resources.getBookMatchIds()) {
                // Numeric ids are compared in decimal string form, so 1024 matches "1024" but not
                // "01024".
                if (String.valueOf(id).equals(matchId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void addAppointment(String matchId) {
        // Removing the id from the other set first keeps it out of both sets at once, so the
        // latest action decides.
        CANCELLED.remove(matchId);
        APPOINTED.add(matchId);
    }

    public static void removeAppointment(String matchId) {
        APPOINTED.remove(matchId);
        CANCELLED.add(matchId);
    }
}
