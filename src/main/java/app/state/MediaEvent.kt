package app.state

sealed class MediaEvent
