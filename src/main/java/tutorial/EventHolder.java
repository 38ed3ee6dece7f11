/*
 * Keeps one picked social event in an eager singleton, replaced by each setEvent.
 */
package tutorial;

import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

/**
 * The social event the user picked, app-wide: each list and screen that opens the event detail
 * hands it on here (directly, through CalendarManager.setSocialEvent, or through the view models'
 * setSelectedEvent), and the detail screen reads it here.
 */
public final class EventHolder {

    private static final EventHolder INSTANCE = new EventHolder();

    /**
     * Null until something picks an event.
     */
    private SocialEventResponeBeen event;

    private EventHolder() {
    }

    public static EventHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Both accessors lock the instance, so a read from another thread sees the latest event;
     * passing null clears it.
     */
    public synchronized void setEvent(SocialEventResponeBeen event) {
        this.event = event;
    }

    public synchronized SocialEventResponeBeen getEvent() {
        return event;
    }
}
