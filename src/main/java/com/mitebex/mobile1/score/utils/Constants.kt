/*
 * Groups settings and type constants under nested interfaces of one shared interface. Most nested
 * interfaces have only an empty companion object, so they serve as named slots that other code can
 * extend. Four of them, ScoreSetConstant, ScoreTennisballSet, ScoreBasketballSet and
 * ScoreBaseballSet, hold mutable companion vars. These vars are process-wide state that any caller
 * can read or overwrite, for example Constants.ScoreSetConstant.ballCount. Each var starts again
 * at its initializer whenever the class is loaded.
 */
package com.mitebex.mobile1.score.utils

interface Constants {
    /**
     * Empty companion objects like this one hold no members here; they only let the interface be
     * used as a namespace.
     */
    interface ScoreDataStatus{
        companion object
    }

    interface SportType {
        companion object
    }

    interface FilterType {
        companion object
    }

    interface MatchListType{
        companion object
    }

    interface MatchTip {
        companion object
    }

    interface FilterSaveType{
        companion object
    }

    interface Launguage{
        companion object
    }

    interface GoalNotice{
        companion object
    }

    interface ScoreViewType {
        companion object
    }

    interface SportTabName{
        companion object
    }


    /**
     * General score settings; defaults include setCount and maxPeriods of 3, maxFouls of 1 and
     * tieBreakEnabled true.
     */
    interface ScoreSetConstant{
        companion object {
            var ballCount=0
            var showLogo=true
            var periodCount=0
            var timeoutCount=0
            var title=""
            var visible = true
            var scoreVisible = true
            var overtimeEnabled = false
            var extraTimeEnabled = false
            var setCount=3
            var maxPeriods=3
            var quarterEnabled = false
            var halfTimeEnabled = false
            var shootoutEnabled = false
            var mainVisible = true
            var soundEnabled = false
            var maxFouls = 1
            var showTimer = true
            var drawEnabled = false
            var autoSubmit=false
            var liveUpdate=false
            var replayEnabled = false
            var showStats=false
            var showHints = false
            var tieBreakEnabled = true
        }
    }

    /**
     * Tennis flags; setCount starts at 1 and maxGames at 0, while attMatchPush is the only
     * push-related flag that starts true.
     */
    interface ScoreTennisballSet{
        companion object {
            var enabled = true
            var showStats = false
            var maxGames = 0
            var showScore = false
            var setCount=1
            var showTimer = false
            var showHints = false
            var attMatchPush = true
            var scoreVoice = false
            var scoreVibration = false
            var settingPageVisible = false
        }
    }

    /**
     * Basketball flags; matchPush and chapterHint start true, and voice, vibration and active
     * start false.
     */
    interface ScoreBasketballSet{
        companion object {
            var enabled = true
            var maxFouls = 0
            var showStats = false
            var showBonus = false
            var showLogo = false
            var showScore = false
            var showTimer = false
            var setCount=1
            var showHints = false
            var goalVoice = false
            var goalVibration = false
            var matchPush = true
            var chapterHint = true
            var active = false
        }
    }

    /**
     * Baseball has only display flags and setCount, starting at 1, with enabled true.
     */
    interface ScoreBaseballSet{
        companion object {
            var enabled = true
            var setCount=1
            var showLogo = false
            var showScore = false
            var showTimer = false
            var showHints = false
        }
    }
}
