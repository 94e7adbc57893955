package com.garrilix.common.bean

/**
 * Result of a target check, handed to RtaTargetListener; no fields are read.
 */
class RtaIsTargetBean
