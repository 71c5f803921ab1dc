package activityhost;

import resultapi.ResultRegistry;

/** The result registry an activity host keeps for its launched requests. */
public class HostResultRegistry extends ResultRegistry {
}
