package coroutines;

import async.Deferred;

import app.media.model.MediaType;

public interface WebApiRequester {
	/**
	 * Returns a Deferred for the given hashes and media type.
	 */
	Deferred request(String[] hashes, MediaType mediaType);
	Deferred requestDefault(MediaType mediaType);
}
