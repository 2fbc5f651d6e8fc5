/*
 * Writes one PlayTimeEntity per play stretch through saveThrows, with the length computed from the
 * start and end times.
 */
package app.shared.core.utils;

import com.gallalio.commerce.entities.PlayTimeEntity;

/** Keeps each stretch of play time as a PlayTimeEntity for a later upload. */
public class StatRecorder {
    private static final StatRecorder INSTANCE = new StatRecorder();

    public static StatRecorder getInstance() {
        return INSTANCE;
    }

    public void recordPlayTime(long albumId, long categoryId, long levelId, long workId, long startMs, long endMs, String type) {
        PlayTimeEntity entity = new PlayTimeEntity();
        entity.albumId = albumId;
        entity.categoryId = categoryId;
        entity.levelId = levelId;
        entity.workId = workId;
        entity.startTime = startMs;
        entity.endTime = endMs;
        // The duration in milliseconds: a start of 1000 and an end of 4500 give 3500.
        entity.time = endMs - startMs;
        entity.type = type;
        entity.saveThrows();
    }
}
