/*
 * Serializable holder for a three-level category tree. The top entry has a name and a list of
 * ChildEntityX; each of those has name, letter, catid and bible_id plus its own list of
 * ChildEntity, which carries the same four fields and nothing below. Every class is a plain bean
 * of setters and getters with no validation, so a child list stays null unless it is set.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bible分类
 */

public class CategoryBibleResponse implements Serializable {

    private String name;
    /**
     * Null until setChild is called; an empty list and a missing list are different states here.
     */
    private List<ChildEntityX> child;

    public void setName(String name) {
        this.name = name;
    }

    public void setChild(List<ChildEntityX> child) {
        this.child = child;
    }

    public String getName() {
        return name;
    }

    public List<ChildEntityX> getChild() {
        return child;
    }

    /**
     * Middle level, with the same four fields as ChildEntity plus a child list.
     */
    public static class ChildEntityX implements Serializable {

        private String name;
        private String letter;
        private int catid;
        private int bible_id;
        /**
         * Null unless set, so walking the tree needs a null check at this level as well as the top
         * one.
         */
        private List<ChildEntity> child;

        public void setName(String name) {
            this.name = name;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public void setCatid(int catid) {
            this.catid = catid;
        }

        public void setBible_id(int bible_id) {
            this.bible_id = bible_id;
        }

        public void setChild(List<ChildEntity> child) {
            this.child = child;
        }

        public String getName() {
            return name;
        }

        public String getLetter() {
            return letter;
        }

        public int getCatid() {
            return catid;
        }

        public int getBible_id() {
            return bible_id;
        }

        public List<ChildEntity> getChild() {
            return child;
        }

        /**
         * Leaf level; it has no child list, so the tree ends at depth three.
         */
        public static class ChildEntity implements Serializable {

            private String name;
            private String letter;
            private int catid;
            private int bible_id;

            public void setName(String name) {
                this.name = name;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setCatid(int catid) {
                this.catid = catid;
            }

            public void setBible_id(int bible_id) {
                this.bible_id = bible_id;
            }

            public String getName() {
                return name;
            }

            public String getLetter() {
                return letter;
            }

            public int getCatid() {
                return catid;
            }

            public int getBible_id() {
                return bible_id;
            }
        }
    }
}
