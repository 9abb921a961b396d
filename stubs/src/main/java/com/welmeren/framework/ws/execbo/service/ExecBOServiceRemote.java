/*
 * Stand-in for the remote interface of the back-end server's business-object service, which
 * tryConnect looks up to prove that the server answers.
 */
package com.welmeren.framework.ws.execbo.service;

public interface ExecBOServiceRemote {
}
