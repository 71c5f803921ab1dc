/*
 * Declares asynchronous requests that return Deferred results, either for a hash list with a media
 * type or for a media type alone.
 */
package coroutines;

import kotlinx.coroutines.Deferred;

import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType;

public interface WebApiRequester {
	Deferred request(String[] hashes, MediaType mediaType);
	Deferred requestDefault(MediaType mediaType);
}
