// Stands in for the pattern-lock library's cell state enum, used by the swept-in StepIndicatorView.
package app.ui.widget

enum class IndicatorState { DEFAULT, SELECTED, ERROR }
