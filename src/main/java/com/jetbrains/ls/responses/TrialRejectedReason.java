package com.jetbrains.ls.responses;

/** Why a trial was refused. */
public enum TrialRejectedReason {
}
