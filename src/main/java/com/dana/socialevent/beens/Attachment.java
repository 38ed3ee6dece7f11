/*
 * Serializable so it can be carried inside SocialEventResponeBeen, which is serialized whole.
 */
package com.dana.socialevent.beens;

import java.io.Serializable;

/** A file attached to a social event: its MIME type and where it is. */
public class Attachment implements Serializable {
    public String _id;
    public String filetype;
    public String fileurl;
}
