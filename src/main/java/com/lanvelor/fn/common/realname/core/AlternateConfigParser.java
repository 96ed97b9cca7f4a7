/*
 * The config for applyConfig's protocol 1. LoginInitHandler hands it the same login_init reply as
 * protocol 0, so it reads that reply through JsonConfigParser's parse.
 */
package com.lanvelor.fn.common.realname.core;

public class AlternateConfigParser extends JsonConfigParser {
}
