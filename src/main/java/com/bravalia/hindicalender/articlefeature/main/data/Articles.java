/*
 * Holds the article server's answer as public fields. data starts as an empty list rather than
 * null, and a single-article answer carries one entry in it.
 */
package com.bravalia.hindicalender.articlefeature.main.data;

import java.util.ArrayList;
import java.util.List;

/** The article server's answer: a list of articles (one, for a single article). */
public class Articles {

    /**
     * Each entry fills only the fields the answer contains; the rest stay null.
     */
    public List<Article> data = new ArrayList<>();

    public static class Article {
        public String _id;
        public String title;
        public String description;
        /** The article's text; the list leaves it out. */
        public String content;
        public String image;
    }
}
