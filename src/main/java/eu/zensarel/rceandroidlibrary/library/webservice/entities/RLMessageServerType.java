/*
 * Wraps one rlMessageServer value under the JSON key rlMessageServer. The constructor and setter
 * reject null, and there is no no-argument constructor.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RLMessageServerType {
	@SerializedName(value="rlMessageServer")
	private rlMessageServer rlMessageServer;

	public final eu.zensarel.rceandroidlibrary.library.webservice.entities.rlMessageServer getRlMessageServer() {
		return rlMessageServer;
	}

	public final void setRlMessageServer(eu.zensarel.rceandroidlibrary.library.webservice.entities.rlMessageServer messageServer) {
		Intrinsics.checkNotNullParameter(messageServer,"<set-?>");
		rlMessageServer = messageServer;
	}

	/**
	 * Code that builds an instance must supply the value here, because no other constructor
	 * exists.
	 */
	public RLMessageServerType(eu.zensarel.rceandroidlibrary.library.webservice.entities.rlMessageServer rlMessageServer) {
		Intrinsics.checkNotNullParameter(rlMessageServer, "rlMessageServer");
		this.rlMessageServer = rlMessageServer;
	}
}
