/*
 * Defines an IOException subtype that carries only a message string.
 */
package com.zendelia.lib.net.retrofit.exception

import java.io.IOException

class ServerException(message: String) : IOException(message)
