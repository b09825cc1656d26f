/*
 * NONE is refused as impression owner, and a null video-events owner is written as NONE.
 */
package unnamed;

/**
 * Party that owns an ad session's events.
 */
public enum Owner {
    NATIVE,
    JAVASCRIPT,
    NONE
}
