package callbacks;

/** Stand-in of the ad SDK: the default ad data of a screen (none here). */
public class AdContent {
}
