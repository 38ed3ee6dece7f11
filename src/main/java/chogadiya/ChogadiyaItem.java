/*
 * Holds one chogadiya's name and timings text, both set once in the constructor and never changed
 * afterwards.
 */
package chogadiya;

/** One chogadiya (an eighth of the day or of the night): its name and "HH:mm - HH:mm". */
public class ChogadiyaItem {
    private final String name;
    private final String timings;

    public ChogadiyaItem(String name, String timings) {
        this.name = name;
        this.timings = timings;
    }

    public String getName() {
        return name;
    }

    public String getTimings() {
        return timings;
    }
}
