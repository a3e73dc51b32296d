/*
 * Holds two lists of quick-reply entries, each with an id, its text and an int useSet, plus a
 * nested enum that pairs OTHER and USER with ids 0 and 1.
 */
package ca.jalvabex.android.im.business.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The common words (quick replies): the presets and the user's own.
 */
public class CommonWordsModel implements Serializable {
    private List<CommonWordsDTO> commonWords = new ArrayList<>();
    private List<CommonWordsDTO> userCommonWords = new ArrayList<>();

    public List<CommonWordsDTO> getCommonWords() {
        return commonWords;
    }

    public List<CommonWordsDTO> getUserCommonWords() {
        // A null field is answered with a new empty list that is not stored, so additions to it
        // never reach the model; getCommonWords has no such guard.
        return userCommonWords == null ? new ArrayList<>() : userCommonWords;
    }

    /** Where a word comes from: the user's own or a preset. */
    public enum UserSetWords {
        OTHER(0), USER(1);

        private final int id;

        UserSetWords(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static class CommonWordsDTO implements Serializable {
        private String bizId;
        private String commonWords;
        /**
         * Primitive int, so an entry whose value was never set reads as 0, the id of
         * UserSetWords.OTHER.
         */
        private int useSet;

        public String getBizId() {
            return bizId;
        }

        public String getCommonWords() {
            return commonWords;
        }

        public int getUseSet() {
            return useSet;
        }

        public void setUseSet(int useSet) {
            this.useSet = useSet;
        }
    }
}
